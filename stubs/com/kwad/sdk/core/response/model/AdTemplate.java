/* Stand-in for the Kuaishou ad SDK's ad data (com.kwad.sdk.core.response.model.AdTemplate, not served): its ad infos. */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<Object> adInfoList = new ArrayList<>();
}
