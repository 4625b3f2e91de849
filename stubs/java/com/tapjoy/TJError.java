// Stand-in for the Tapjoy ad SDK's request error (an ad service, not rebuilt here).
package com.tapjoy;

public class TJError {
}
