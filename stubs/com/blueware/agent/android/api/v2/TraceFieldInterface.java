// Stand-in for the OneAPM agent's TraceFieldInterface (not served): an empty marker.
package com.blueware.agent.android.api.v2;

public interface TraceFieldInterface {
}
