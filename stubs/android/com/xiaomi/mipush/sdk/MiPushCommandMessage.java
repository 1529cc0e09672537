/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk, not served on Maven Central): the answer
 * to a client command (set alias, set account ...).
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Empty here; the SDK's class carries the command, its arguments and result code.
 */
public class MiPushCommandMessage implements Serializable {
}
