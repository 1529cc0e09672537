/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush, not served on Maven Central):
 * the notification the user tapped to start an activity; never made here, as no push arrives.
 */
package com.tencent.android.tpush;

/**
 * No fields or getters here, unlike the SDK's class.
 */
public class XGPushClickedResult {
}
