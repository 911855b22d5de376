// Stand-in of the host (Mixin): java agent entry point that weaves the mod's mixins (placeholder until the weaver lands).
package standin.mixin;

import java.lang.instrument.Instrumentation;

public class MixinAgent {
	public static void premain(String config, Instrumentation inst) {
	}
}
