// Stand-in for the OneAPM agent's @Instrumented marker (not served).
package com.blueware.agent.android.instrumentation;

public @interface Instrumented {
}
