// Stand-in for the content SDK's IDPWidgetFactory (the real SDK is not published).
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    interface ILiveEntranceCallback {
    }
}
