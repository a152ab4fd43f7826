package com.tencent.qcloud.tuicore.component.interfaces;

/**
 * Title bar of the kit screens.
 */
public interface ITitleBarLayout {

    /**
     * Where setTitle puts the text: the left label, the centred title or the right label.
     */
    enum Position {
        LEFT,
        MIDDLE,
        RIGHT
    }
}
