package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents;

import org.jetbrains.annotations.NotNull;

public final class JvmSignaturesKt {
   @NotNull
   public static final String buildJvmSignature(@NotNull SignatureBuildingComponents $this$buildJvmSignature, @NotNull ClassDescriptor classDescriptor, @NotNull String jvmDescriptor) {
      Intrinsics.checkNotNullParameter($this$buildJvmSignature, "<this>");
      Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
      Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
      return $this$buildJvmSignature.signature(ClassIdUtil.getInternalName(classDescriptor), jvmDescriptor);
   }
}
