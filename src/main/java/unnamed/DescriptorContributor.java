/*
 * Declares a lookup of a classifier by name and lookup location, and a listing of declarations
 * filtered by descriptor kind and by name. The nested helper resolves omitted filter arguments
 * from a bitmask, then delegates to the contributor's own listing method.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DescriptorContributor {

    @Nullable
    ClassifierDescriptor findClassifier(@NotNull Name name, @NotNull LookupLocation location);

    @NotNull
    Collection<DeclarationDescriptor> getContributedDescriptors(@NotNull DescriptorKindFilter kindFilter, @NotNull Function1<? super Name, Boolean> nameFilter);

    final class DefaultImpls {
        // Fills in the default kind filter and name filter for the bits set in mask
        public static Collection getContributedDescriptors(DescriptorContributor contributor, DescriptorKindFilter kindFilter, Function1 nameFilter, int mask, Object superCall) {
            // A non-null superCall marks a super call with default arguments, which this helper
            // rejects before either filter is touched.
            if (superCall != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            // Bit 1 set means kindFilter was omitted. For example, mask 3 gives ALL here and the
            // ALL name filter below, while mask 0 passes both arguments through unchanged.
            kindFilter = (mask & 1) != 0 ? DescriptorKindFilter.ALL : kindFilter;
            if ((mask & 2) != 0)
                nameFilter = MemberScope.Companion.getALL_NAME_FILTER();

            return contributor.getContributedDescriptors(kindFilter, nameFilter);
        }
    }
}
