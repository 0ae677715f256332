package com.renrilin.stepaward.base.fragment

import androidx.fragment.app.Fragment

/** Base of the fragments that the app's services hand out. */
abstract class BaseFragment : Fragment()
