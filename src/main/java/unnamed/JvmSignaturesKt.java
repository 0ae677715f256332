/*
 * Builds a JVM method signature string for a class from Kotlin reflection's signature components,
 * a class descriptor and a JVM descriptor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt;
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents;

import org.jetbrains.annotations.NotNull;

public final class JvmSignaturesKt {
   @NotNull
   public static final String buildJvmSignature(@NotNull SignatureBuildingComponents $this$buildJvmSignature, @NotNull ClassDescriptor classDescriptor, @NotNull String jvmDescriptor) {
      Intrinsics.checkNotNullParameter($this$buildJvmSignature, "<this>");
      Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
      Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
      // Each argument is null-checked first and throws before any work is done. The class's
      // internal name is taken from its descriptor, and signature() then joins it with the JVM
      // descriptor.
      return $this$buildJvmSignature.signature(MethodSignatureMappingKt.getInternalName(classDescriptor), jvmDescriptor);
   }
}
