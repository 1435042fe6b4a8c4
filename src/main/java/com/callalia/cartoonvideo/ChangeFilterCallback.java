/*
 * Callback that passes on a newly chosen effect and asks for a redraw.
 */
package com.callalia.cartoonvideo;

import com.callalia.cartoonvideo.effects.MyEffect;

public interface ChangeFilterCallback {
    public void filterChanged(MyEffect effect);

    public void requestRender();
}
