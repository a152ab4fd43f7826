/*
 * Maps earphone gesture slots to their assigned actions and back, and builds the option lists the
 * settings screens pick from. An ANT_TOUCH_TYPE code is the common key. The is* predicates sort a
 * code into its group. That group picks either a BleTouchData getter or setter, or a fixed offset
 * in a raw byte array for the head-motion slots, and it also picks the TouchItem option list.
 * getTouchItemByType and getTouchItemGyroscopeByType combine the two steps: they fetch the option
 * list, read the current action and resolve it to the matching TouchItem.
 */
package com.belvenor.oladanceearphone.util;

import com.belvenor.oladanceearphone.bluetooth.entity.BleTouchData;
import com.belvenor.oladanceearphone.model.devices.AntToucheBean;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.device.bean.TouchItem;

import java.util.ArrayList;
import java.util.List;

public class AntManTools {
    /**
     * 显示可选的触摸事件
     */
    public static void getAntTouche(String title, int type, List<AntToucheBean> toucheBeans) {
        // Appends to the caller's list instead of returning a new one, so repeated calls build the
        // selectable list in call order.
        AntToucheBean bean = new AntToucheBean();
        bean.setTitle(title);
        bean.setActionType(type);
        toucheBeans.add(bean);
    }

    /**
     * 触摸事件
     */
    public static int getAntMediaType(BleTouchData touch, int type) {
        // Any code outside the ten tap, long-press and slide codes, including all the gyroscope
        // codes, leaves this at 0.
        int action = 0;
        switch (type) {
            case ANT_TOUCH_TYPE.MEDIA_SINGLE_TAP:
                action = touch.getMediaSingleTap();
                break;
            case ANT_TOUCH_TYPE.MEDIA_DOUBLE_TAP:
                action = touch.getMediaDoubleTap();
                break;
            case ANT_TOUCH_TYPE.MEDIA_TRIPLE_TAP:
                action = touch.getMediaTripleTap();
                break;
            case ANT_TOUCH_TYPE.MEDIA_LONG_PRESS:
                action = touch.getMediaLongPress();
                break;
            case ANT_TOUCH_TYPE.MEDIA_SLIDE:
                action = touch.getMediaSlide();
                break;
            case ANT_TOUCH_TYPE.CALL_SINGLE_TAP:
                action = touch.getCallSingleTap();
                break;
            case ANT_TOUCH_TYPE.CALL_DOUBLE_TAP:
                action = touch.getCallDoubleTap();
                break;
            case ANT_TOUCH_TYPE.CALL_TRIPLE_TAP:
                action = touch.getCallTripleTap();
                break;
            case ANT_TOUCH_TYPE.CALL_LONG_PRESS:
                action = touch.getCallLongPress();
                break;
            case ANT_TOUCH_TYPE.CALL_SLIDE:
                action = touch.getCallSlide();
                break;
        }

        return action;
    }

    public static int setAntMediaType(BleTouchData touch, int action, int type) {
        // Only MEDIA_SLIDE reports the value it replaced. For example, a slide set to 2 and then
        // updated to 3 returns 2. Every other code returns 0, so a caller cannot tell a previous
        // slide of 0 from a non-slide code.
        int previousMediaSlide = 0;
        switch (type) {
            case ANT_TOUCH_TYPE.MEDIA_SINGLE_TAP:
                touch.setMediaSingleTap(action);
                break;
            case ANT_TOUCH_TYPE.MEDIA_DOUBLE_TAP:
                touch.setMediaDoubleTap(action);
                break;
            case ANT_TOUCH_TYPE.MEDIA_TRIPLE_TAP:
                touch.setMediaTripleTap(action);
                break;
            case ANT_TOUCH_TYPE.MEDIA_LONG_PRESS:
                touch.setMediaLongPress(action);
                break;
            case ANT_TOUCH_TYPE.MEDIA_SLIDE:
                previousMediaSlide = touch.getMediaSlide();
                touch.setMediaSlide(action);
                break;
            case ANT_TOUCH_TYPE.CALL_SINGLE_TAP:
                touch.setCallSingleTap(action);
                break;
            case ANT_TOUCH_TYPE.CALL_DOUBLE_TAP:
                touch.setCallDoubleTap(action);
                break;
            case ANT_TOUCH_TYPE.CALL_TRIPLE_TAP:
                touch.setCallTripleTap(action);
                break;
            case ANT_TOUCH_TYPE.CALL_LONG_PRESS:
                touch.setCallLongPress(action);
                break;
            case ANT_TOUCH_TYPE.CALL_SLIDE:
                touch.setCallSlide(action);
                break;
        }
        return previousMediaSlide;
    }

    public static int getAntA2DPGyroscope(byte[] list, int type) {
        // The A2DP slots sit at offsets 7 and 9 to 12, so the array needs at least 13 bytes. The
        // byte is sign-extended, so a stored 0xFF comes back as -1. Codes outside the five A2DP
        // gyroscope codes return 0.
        int action = 0;
        switch (type) {
            case ANT_TOUCH_TYPE.GYROSCOPE_DOUBLE_HEAD:
                action = list[9];
                break;
            case ANT_TOUCH_TYPE.GYROSCOPE_DOUBLE_KNOCK:
                action = list[7];
                break;
            case ANT_TOUCH_TYPE.GYROSCOPE_DOUBLE_SHAKE_HEAD:
                action = list[10];
                break;
            case ANT_TOUCH_TYPE.GYROSCOPE_TURN_LEFT:
                action = list[11];
                break;
            case ANT_TOUCH_TYPE.GYROSCOPE_TURN_RIGHT:
                action = list[12];
                break;
            default:
                break;
        }
        return action;
    }

    public static void setAntGyroscope(byte[] list, byte state, int type) {
        // Writes one byte in place. The A2DP and HFP codes are disjoint, so at most one of the two
        // switches matches. An HFP code writes up to offset 18, so the array needs 19 bytes. Other
        // codes change nothing.
        switch (type) {
            case ANT_TOUCH_TYPE.GYROSCOPE_DOUBLE_HEAD:
                list[9] = state;
                break;
            case ANT_TOUCH_TYPE.GYROSCOPE_DOUBLE_KNOCK:
                list[7] = state;
                break;
            case ANT_TOUCH_TYPE.GYROSCOPE_DOUBLE_SHAKE_HEAD:
                list[10] = state;
                break;
            case ANT_TOUCH_TYPE.GYROSCOPE_TURN_LEFT:
                list[11] = state;
                break;
            case ANT_TOUCH_TYPE.GYROSCOPE_TURN_RIGHT:
                list[12] = state;
                break;
            default:
                break;
        }

        switch (type) {
            case ANT_TOUCH_TYPE.HFP_GYROSCOPE_DOUBLE_HEAD:
                list[15] = state;
                break;
            case ANT_TOUCH_TYPE.HFP_GYROSCOPE_DOUBLE_KNOCK:
                list[13] = state;
                break;
            case ANT_TOUCH_TYPE.HFP_GYROSCOPE_DOUBLE_SHAKE_HEAD:
                list[16] = state;
                break;
            case ANT_TOUCH_TYPE.HFP_GYROSCOPE_TURN_LEFT:
                list[17] = state;
                break;
            case ANT_TOUCH_TYPE.HFP_GYROSCOPE_TURN_RIGHT:
                list[18] = state;
                break;
            default:
                break;
        }
    }

    public static int getAntHFPGyroscope(byte[] bytes, int type) {
        // Mirrors the offsets written by setAntGyroscope for HFP codes: 13 and 15 to 18. For
        // example, HFP_GYROSCOPE_DOUBLE_HEAD (302) reads bytes[15].
        int action = 0;
        switch (type) {
            case ANT_TOUCH_TYPE.HFP_GYROSCOPE_DOUBLE_HEAD:
                action = bytes[15];
                break;
            case ANT_TOUCH_TYPE.HFP_GYROSCOPE_DOUBLE_KNOCK:
                action = bytes[13];
                break;
            case ANT_TOUCH_TYPE.HFP_GYROSCOPE_DOUBLE_SHAKE_HEAD:
                action = bytes[16];
                break;
            case ANT_TOUCH_TYPE.HFP_GYROSCOPE_TURN_LEFT:
                action = bytes[17];
                break;
            case ANT_TOUCH_TYPE.HFP_GYROSCOPE_TURN_RIGHT:
                action = bytes[18];
                break;
            default:
                break;
        }
        return action;
    }


    /**
     * The hundreds digit marks the group: 1 to 5 are music touch, 101 to 105 are call touch, 201
     * to 205 are A2DP gyroscope and 301 to 305 are HFP gyroscope. The is* predicates below rely on
     * these exact values.
     */
    public interface ANT_TOUCH_TYPE {
        /**
         * 触摸
         */
        int MEDIA_SINGLE_TAP = 1;//a2dp手机音乐单击
        int MEDIA_DOUBLE_TAP = 2;//a2dp手机音乐双击
        int MEDIA_TRIPLE_TAP = 3;//a2dp手机音乐三击
        int MEDIA_LONG_PRESS = 4;//a2dp手机音乐长按
        int MEDIA_SLIDE = 5;//a2dp手机音乐滑动
        /**
         * 电话
         */
        int CALL_SINGLE_TAP = 101;//hfp手机电话单击
        int CALL_DOUBLE_TAP = 102;//hfp手机电话双击
        int CALL_TRIPLE_TAP = 103;//hfp手机电话三击
        int CALL_LONG_PRESS = 104;//hfp手机电话长按
        int CALL_SLIDE = 105;//hfp手机电话滑动

        /**
         * 手机陀螺仪
         */
        int GYROSCOPE_DOUBLE_KNOCK = 201;  //陀螺仪敲两下，状态
        int GYROSCOPE_DOUBLE_HEAD = 202;   //陀螺仪点头，状态
        int GYROSCOPE_DOUBLE_SHAKE_HEAD = 203; //陀螺仪左右转头，状态
        int GYROSCOPE_TURN_LEFT = 204;//陀螺仪，状态
        int GYROSCOPE_TURN_RIGHT = 205;//陀螺仪，状态

        /**
         * hfp陀螺仪
         */
        int HFP_GYROSCOPE_DOUBLE_KNOCK = 301;  //陀螺仪敲两下，状态
        int HFP_GYROSCOPE_DOUBLE_HEAD = 302;   //陀螺仪点头，状态
        int HFP_GYROSCOPE_DOUBLE_SHAKE_HEAD = 303; //陀螺仪左右转头，状态
        int HFP_GYROSCOPE_TURN_LEFT = 304;//陀螺仪，状态
        int HFP_GYROSCOPE_TURN_RIGHT = 305;//陀螺仪，状态
    }

    /**
     * 是不是A2dp音乐触摸事件
     */
    public static boolean isAntMediaTap(int type) {
        // Single, double and triple tap share one option list, while long press and slide each get
        // their own.
        boolean b = type == ANT_TOUCH_TYPE.MEDIA_SINGLE_TAP || type == ANT_TOUCH_TYPE.MEDIA_DOUBLE_TAP || type == ANT_TOUCH_TYPE.MEDIA_TRIPLE_TAP;
        return b;
    }

    public static boolean isAntHFPGyroscope(int type) {
        boolean b = type == ANT_TOUCH_TYPE.HFP_GYROSCOPE_DOUBLE_KNOCK || type == ANT_TOUCH_TYPE.HFP_GYROSCOPE_DOUBLE_HEAD ||
                type == ANT_TOUCH_TYPE.HFP_GYROSCOPE_TURN_LEFT || type == ANT_TOUCH_TYPE.HFP_GYROSCOPE_TURN_RIGHT || type == ANT_TOUCH_TYPE.HFP_GYROSCOPE_DOUBLE_SHAKE_HEAD;
        return b;
    }


    public static boolean isAntA2DPGyroscope(int type) {
        boolean b = type == ANT_TOUCH_TYPE.GYROSCOPE_DOUBLE_KNOCK || type == ANT_TOUCH_TYPE.GYROSCOPE_DOUBLE_HEAD ||
                type == ANT_TOUCH_TYPE.GYROSCOPE_TURN_LEFT || type == ANT_TOUCH_TYPE.GYROSCOPE_TURN_RIGHT || type == ANT_TOUCH_TYPE.GYROSCOPE_DOUBLE_SHAKE_HEAD;
        return b;
    }

    /**
     * 是不是A2DP音乐滑动
     */
    public static boolean isAntMediaSlide(int type) {
        return type == ANT_TOUCH_TYPE.MEDIA_SLIDE;
    }

    /**
     * 是不是A2DP音乐长按
     */
    public static boolean isAntMediaLong(int type) {
        return type == ANT_TOUCH_TYPE.MEDIA_LONG_PRESS;
    }

    public static boolean isAntCallTap(int type) {
        boolean b = type == ANT_TOUCH_TYPE.CALL_SINGLE_TAP || type == ANT_TOUCH_TYPE.CALL_DOUBLE_TAP ||
                type == ANT_TOUCH_TYPE.CALL_TRIPLE_TAP;
        return b;
    }

    public static boolean isAntCallSlide(int type) {
        return type == ANT_TOUCH_TYPE.CALL_SLIDE;
    }

    public static boolean isAntCallLong(int type) {
        return type == ANT_TOUCH_TYPE.CALL_LONG_PRESS;
    }

    public static List<TouchItem> getMediasByType(BaseActivity context, int type) {
        // The predicates cover disjoint code sets, so branch order does not change the result. An
        // unknown code returns this empty list.
        List<TouchItem> madias = new ArrayList<>();
        if (isAntMediaTap(type)) {
            madias = TouchItem.madias(context);
        } else if (isAntMediaSlide(type)) {
            madias = TouchItem.madiaSlide(context);
        } else if (isAntMediaLong(type)) {
            madias = TouchItem.madiasLong(context);
        } else if (isAntCallTap(type)) {
            madias = TouchItem.calls(context);
        } else if (isAntCallSlide(type)) {
            madias = TouchItem.callSlide(context);
        } else if (isAntCallLong(type)) {
            madias = TouchItem.callLong(context);
        } else if (isAntA2DPGyroscope(type)) {
            madias = TouchItem.madiasAct(context);
        } else if (isAntHFPGyroscope(type)) {
            madias = TouchItem.callsAct(context);
        }
        return madias;
    }

    public static TouchItem getTouchItemByType(BaseActivity context, BleTouchData touch, int type) {
        // Only touch codes resolve through BleTouchData here. A gyroscope code returns a blank
        // TouchItem, so those codes go through getTouchItemGyroscopeByType.
        List<TouchItem> madias = getMediasByType(context, type);
        TouchItem touchItem = new TouchItem();
        if (isAntMediaTap(type)) {
            touchItem = TouchItem.getItem(getAntMediaType(touch, type), madias);
        } else if (isAntMediaSlide(type)) {
            touchItem = TouchItem.getItem(getAntMediaType(touch, type), madias);
        } else if (isAntMediaLong(type)) {
            touchItem = TouchItem.getItem(getAntMediaType(touch, type), madias);
        } else if (isAntCallTap(type)) {
            touchItem = TouchItem.getItem(getAntMediaType(touch, type), madias);
        } else if (isAntCallSlide(type)) {
            touchItem = TouchItem.getItem(getAntMediaType(touch, type), madias);
        } else if (isAntCallLong(type)) {
            touchItem = TouchItem.getItem(getAntMediaType(touch, type), madias);
        }
        return touchItem;
    }

    public static TouchItem getTouchItemGyroscopeByType(BaseActivity context, byte[] touch, int type) {
        // The array is the raw gyroscope state read by offset. For example, GYROSCOPE_DOUBLE_KNOCK
        // (201) looks up the value at touch[7] among the A2DP head-motion options.
        List<TouchItem> madias = getMediasByType(context, type);
        TouchItem touchItem = new TouchItem();
        if (isAntA2DPGyroscope(type)) {
            touchItem = TouchItem.getItem(getAntA2DPGyroscope(touch, type), madias);
        } else if (isAntHFPGyroscope(type)) {
            touchItem = TouchItem.getItem(getAntHFPGyroscope(touch, type), madias);
        }
        return touchItem;
    }
}
