/*
 * Stand-in for the Highlight guide library (zhy.com.highlight, not served on Maven Central):
 * base of the tip position callbacks, with the gap between the view and its tip.
 */
package zhy.com.highlight.position;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback implements HighLight.OnPosCallback {

    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }
}
