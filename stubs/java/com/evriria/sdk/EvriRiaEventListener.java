// Stand-in for the EvriRia ad SDK's event listener (an ad service, not rebuilt here).
package com.evriria.sdk;

import java.util.List;

public interface EvriRiaEventListener {
    void onEvriRiaEvent(EvriRiaEvent event, List<Object> args);
}
