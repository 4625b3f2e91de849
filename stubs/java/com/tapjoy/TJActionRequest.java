// Stand-in for the Tapjoy ad SDK's purchase or reward request (an ad service, not rebuilt here).
package com.tapjoy;

public interface TJActionRequest {
}
