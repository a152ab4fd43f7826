/*
 * Models the touch-gesture mapping of an earphone: for media and call modes it stores a function
 * code for single, double and triple tap, long press and slide, plus pools of codes that may be
 * assigned. The device model is read from BluetoothInteractiveManager when an instance is created,
 * and it sets the wire length (8 bytes for Peashooter, 10 for others) and the values getBytesData
 * forces before encoding. Public setters go through private helpers that write the field selected
 * by a TouchType constant.
 */
package com.belvenor.oladanceearphone.bluetooth.entity;

import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;

import java.util.ArrayList;
import java.util.List;

public class BleTouchData extends BleDataParsable implements BleDataSendable {

    /**
     * Pools of function codes a gesture may still take; the swap helpers remove a code when it is
     * assigned and return the replaced code, except that a replaced code of 0 is not added back.
     */
    private List<Integer> canUseMediaTypes = new ArrayList<>();
    private List<Integer> canUseCallTypes = new ArrayList<>();

    private List<Integer> canUseMediaSlideTypes = new ArrayList<>();

    private List<Integer> canUseCallSlideTypes = new ArrayList<>();

    private int mediaSingleTap;
    private int mediaDoubleTap;
    private int mediaTripleTap;
    private int mediaLongPress;
    private int mediaSlide;

    private int callSingleTap;
    private int callDoubleTap;
    private int callTripleTap;
    private int callLongPress;
    private int callSlide;

    /**
     * These flags are read once from the shared manager while fields initialise, after super(...)
     * and before either constructor body, so an existing instance keeps the model it saw when it
     * was created.
     */
    private final boolean isBreaker = BluetoothInteractiveManager.shared().isBreaker();

    private final boolean isBreakerPro = BluetoothInteractiveManager.shared().isBreakerPro();

    private final boolean isMinus = BluetoothInteractiveManager.shared().isMinus();

    private final boolean isPeashooter = BluetoothInteractiveManager.shared().isPeashooter();

    /**
     * Builds a mapping for sending in which all gesture fields start at 0 and only the pools are
     * filled.
     */
    public BleTouchData() {
        super(null);

        canUseMediaTypes.add(0);
        canUseMediaTypes.add(1);
        canUseMediaTypes.add(2);
        canUseMediaTypes.add(4);
        canUseMediaTypes.add(5);

        // Only Peashooter adds media codes 6 and 7 to the tap pool.
        if (isPeashooter) {
            canUseMediaTypes.add(6);
            canUseMediaTypes.add(7);
        }

        canUseMediaSlideTypes.add(0);
        canUseMediaSlideTypes.add(6);
        canUseMediaSlideTypes.add(7);

        canUseCallTypes.add(0);
        canUseCallTypes.add(1);
        canUseCallTypes.add(2);

        canUseCallSlideTypes.add(0);
        canUseCallSlideTypes.add(4);
    }

    /**
     * Both constructors fill the same pools before parsing, because the field initialisers only
     * create empty lists. Parsing then goes through the public setters, so received values take
     * the same path as changes made by the caller.
     */
    public BleTouchData(byte[] bytes) throws InstantiationException {
        super(bytes);

        canUseMediaTypes.add(0);
        canUseMediaTypes.add(1);
        canUseMediaTypes.add(2);
        canUseMediaTypes.add(4);
        canUseMediaTypes.add(5);

        if (isPeashooter) {
            canUseMediaTypes.add(6);
            canUseMediaTypes.add(7);
        }

        canUseMediaSlideTypes.add(0);
        canUseMediaSlideTypes.add(6);
        canUseMediaSlideTypes.add(7);

        canUseCallTypes.add(0);
        canUseCallTypes.add(1);
        canUseCallTypes.add(2);

        canUseCallSlideTypes.add(0);
        canUseCallSlideTypes.add(4);

        // Peashooter has no slide fields: 8 bytes instead of 10
        if (isPeashooter) {
            throwInstantiationExceptionIfNotTargetLength(bytes, 8);
            // The Peashooter byte order is media single, double and triple tap and long press,
            // followed by the call fields in the same order.
            initForPeashooter(bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7]);
        } else {
            throwInstantiationExceptionIfNotTargetLength(bytes, 10);
            // The 10-byte layout adds media slide after media long press and call slide after call
            // long press.
            init(bytes[0], bytes[1], bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], bytes[7], bytes[8], bytes[9]);
        }
    }

    private void initForPeashooter(byte mediaSingleTap, byte mediaDoubleTap, byte mediaTripleTap,
                                   byte mediaLongPress, byte callSingleTap, byte callDoubleTap,
                                   byte callTripleTap, byte callLongPress) {
        setMediaSingleTap(mediaSingleTap);
        setMediaDoubleTap(mediaDoubleTap);
        setMediaTripleTap(mediaTripleTap);
        setMediaLongPress(mediaLongPress);
        setCallSingleTap(callSingleTap);
        setCallDoubleTap(callDoubleTap);
        setCallTripleTap(callTripleTap);
        setCallLongPress(callLongPress);
    }

    private void init(byte mediaSingleTap, byte mediaDoubleTap, byte mediaTripleTap,
                      byte mediaLongPress, byte mediaSlide, byte callSingleTap,
                      byte callDoubleTap, byte callTripleTap, byte callLongPress,
                      byte callSlide) {
        setMediaSingleTap(mediaSingleTap);
        setMediaDoubleTap(mediaDoubleTap);
        setMediaTripleTap(mediaTripleTap);
        setMediaLongPress(mediaLongPress);
        setMediaSlide(mediaSlide);
        setCallSingleTap(callSingleTap);
        setCallDoubleTap(callDoubleTap);
        setCallTripleTap(callTripleTap);
        setCallLongPress(callLongPress);
        setCallSlide(callSlide);
    }

    /**
     * The normal and slide helpers apply no check: they write the value and return true, so the
     * public setters never report a refusal.
     */
    private boolean isCanUpdateMediaNormalFunction(int type, int value) {
        setMediaTouchValue(type, value);
        return true;
    }

    private boolean isCanUpdateMediaSlideFunction(int type, int value) {
        setMediaTouchValue(type, value);
        return true;
    }

    private boolean isCanUpdateCallNormalFunction(int type, int value) {
        setCallTouchValue(type, value);
        return true;
    }

    private boolean isCanUpdateCallSlideFunction(int type, int value) {
        setCallTouchValue(type, value);
        return true;
    }

    /**
     * Pooled update: a non-zero new code must be in the list; it is removed, the gesture's current
     * code is put back if non-zero, and the field is updated. A new code of 0 clears the gesture
     * and returns its old code to the pool. Any other code returns false and changes nothing.
     * Example: pool [2, 4], current 1, new 2 gives pool [4, 1] and field 2.
     */
    private boolean isCanUpdateMediaFunction(List<Integer> list, int type, int newValue) {
        if (newValue != 0 && list.contains(newValue)) {
            list.remove(Integer.valueOf(newValue));
            int oldValue = getTouchValue(type);
            if (oldValue != 0) {
                list.add(oldValue);
            }
            setMediaTouchValue(type, newValue);
            return true;
        } else if (newValue == 0) {
            int oldValue = getTouchValue(type);
            if (oldValue != 0) {
                list.add(oldValue);
            }
            setMediaTouchValue(type, newValue);
            return true;
        }
        return false;
    }

    /**
     * Same pooling as the media helper, but it writes through setCallTouchValue and so only
     * changes call-mode fields.
     */
    private boolean isCanUpdateCallFunction(List<Integer> list, int type, int newValue) {
        if (newValue != 0 && list.contains(newValue)) {
            list.remove(Integer.valueOf(newValue));
            int oldValue = getTouchValue(type);
            if (oldValue != 0) {
                list.add(oldValue);
            }
            setCallTouchValue(type, newValue);
            return true;
        } else if (newValue == 0) {
            int oldValue = getTouchValue(type);
            if (oldValue != 0) {
                list.add(oldValue);
            }
            setCallTouchValue(type, newValue);
            return true;
        }
        return false;
    }

    /**
     * Only values 3, 5 and 7 clear anything; type is matched against the literals 1 to 5 in the
     * order single, double, triple, long press, slide, and any other type is ignored.
     */
    private void resetCallTouchValueIfNeed(int type, int value) {
        if (value == 3 || value == 5 || value == 7) {
            if (type == 1) {
                this.callSingleTap = 0;
            } else if (type == 2) {
                this.callDoubleTap = 0;
            } else if (type == 3) {
                this.callTripleTap = 0;
            } else if (type == 4) {
                this.callLongPress = 0;
            } else if (type == 5) {
                this.callSlide = 0;
            }
        }
    }

    /**
     * A type that is not one of the five media constants matches no case and leaves every field
     * unchanged, so call-mode constants have no effect here.
     */
    private void setMediaTouchValue(int type, int value) {
        switch (type) {
            case TouchType.MEDIA_SINGLE_TAP: {
                this.mediaSingleTap = value;
                break;
            }
            case TouchType.MEDIA_DOUBLE_TAP: {
                this.mediaDoubleTap = value;
                break;
            }
            case TouchType.MEDIA_TRIPLE_TAP: {
                this.mediaTripleTap = value;
                break;
            }
            case TouchType.MEDIA_LONG_PRESS: {
                this.mediaLongPress = value;
                break;
            }
            case TouchType.MEDIA_SLIDE: {
                this.mediaSlide = value;
                break;
            }
        }
    }

    private void setCallTouchValue(int type, int value) {
        switch (type) {
            case TouchType.CALL_SINGLE_TAP: {
                this.callSingleTap = value;
                break;
            }
            case TouchType.CALL_DOUBLE_TAP: {
                this.callDoubleTap = value;
                break;
            }
            case TouchType.CALL_TRIPLE_TAP: {
                this.callTripleTap = value;
                break;
            }
            case TouchType.CALL_LONG_PRESS: {
                this.callLongPress = value;
                break;
            }
            case TouchType.CALL_SLIDE: {
                this.callSlide = value;
                break;
            }
        }
    }

    /**
     * One switch serves both modes, which is possible because Java rejects duplicate case labels,
     * so the ten TouchType constants are distinct; an unknown type reads as 0.
     */
    private int getTouchValue(int type) {
        switch (type) {
            case TouchType.MEDIA_SINGLE_TAP: {
                return this.mediaSingleTap;
            }
            case TouchType.MEDIA_DOUBLE_TAP: {
                return this.mediaDoubleTap;
            }
            case TouchType.MEDIA_TRIPLE_TAP: {
                return this.mediaTripleTap;
            }
            case TouchType.MEDIA_LONG_PRESS: {
                return this.mediaLongPress;
            }
            case TouchType.MEDIA_SLIDE: {
                return this.mediaSlide;
            }
            case TouchType.CALL_SINGLE_TAP: {
                return this.callSingleTap;
            }
            case TouchType.CALL_DOUBLE_TAP: {
                return this.callDoubleTap;
            }
            case TouchType.CALL_TRIPLE_TAP: {
                return this.callTripleTap;
            }
            case TouchType.CALL_LONG_PRESS: {
                return this.callLongPress;
            }
            case TouchType.CALL_SLIDE: {
                return this.callSlide;
            }
            default:
                return 0;
        }
    }

    /**
     * The media setters each pass the TouchType constant of their gesture and do not consult the
     * pools.
     */
    public boolean setMediaSingleTap(int mediaSingleTap) {
        return isCanUpdateMediaNormalFunction(TouchType.MEDIA_SINGLE_TAP, mediaSingleTap);
    }

    public boolean setMediaDoubleTap(int mediaDoubleTap) {
        return isCanUpdateMediaNormalFunction(TouchType.MEDIA_DOUBLE_TAP, mediaDoubleTap);
    }

    public boolean setMediaTripleTap(int mediaTripleTap) {
        return isCanUpdateMediaNormalFunction(TouchType.MEDIA_TRIPLE_TAP, mediaTripleTap);
    }

    public boolean setMediaLongPress(int mediaLongPress) {
        return isCanUpdateMediaNormalFunction(TouchType.MEDIA_LONG_PRESS, mediaLongPress);
    }

    public boolean setMediaSlide(int mediaSlide) {

        return isCanUpdateMediaSlideFunction(TouchType.MEDIA_SLIDE, mediaSlide);
    }

    public boolean setCallSingleTap(int callSingleTap) {
        return isCanUpdateCallNormalFunction(TouchType.CALL_SINGLE_TAP, callSingleTap);
    }

    public boolean setCallDoubleTap(int callDoubleTap) {
        return isCanUpdateCallNormalFunction(TouchType.CALL_DOUBLE_TAP, callDoubleTap);
    }

    public boolean setCallTripleTap(int callTripleTap) {
        return isCanUpdateCallNormalFunction(TouchType.CALL_TRIPLE_TAP, callTripleTap);
    }

    public boolean setCallLongPress(int callLongPress) {
        return isCanUpdateCallNormalFunction(TouchType.CALL_LONG_PRESS, callLongPress);
    }

    public boolean setCallSlide(int callSlide) {
        return isCanUpdateCallSlideFunction(TouchType.CALL_SLIDE, callSlide);
    }

    /**
     * These return the live lists, so a caller's edits change the pools this object uses.
     */
    public List<Integer> getCanUseMediaTypes() {
        return this.canUseMediaTypes;
    }

    public List<Integer> getCanUseCallTypes() {
        return this.canUseCallTypes;
    }

    public List<Integer> getCanUseMediaSlideTypes() {
        return this.canUseMediaSlideTypes;
    }

    public List<Integer> getCanUseCallSlideTypes() {
        return this.canUseCallSlideTypes;
    }

    /**
     * Before encoding, model-specific values overwrite the long-press and slide fields, and these
     * writes persist, so getters called afterwards show the forced values. Each int is cast to
     * byte, which keeps only its low 8 bits.
     */
    @Override
    public byte[] getBytesData() {
        // Breaker and Breaker Pro send 0 for both long presses; Minus and Peashooter send 0x03 for
        // media long press and 0 for call long press; other models send what was set.
        if (isBreaker || isBreakerPro) {
            mediaLongPress = 0;
            callLongPress = 0;
        } else if (isMinus || isPeashooter) {
            mediaLongPress = 0x03;
            callLongPress = 0;
        }

        // Minus also clears both slides but still sends the 10-byte layout.
        if (isMinus) {
            mediaSlide = 0;
            callSlide = 0;
        }

        // Peashooter sends 8 bytes without either slide field, the same length its parsing
        // constructor requires.
        if (isPeashooter) {
            return new byte[]{(byte) mediaSingleTap, (byte) mediaDoubleTap, (byte) mediaTripleTap, (byte) mediaLongPress,
                    (byte) callSingleTap, (byte) callDoubleTap, (byte) callTripleTap, (byte) callLongPress};
        }
        return new byte[]{(byte) mediaSingleTap, (byte) mediaDoubleTap, (byte) mediaTripleTap, (byte) mediaLongPress,
                (byte) mediaSlide, (byte) callSingleTap, (byte) callDoubleTap, (byte) callTripleTap,
                (byte) callLongPress, (byte) callSlide};
    }

    public int getMediaSingleTap() {
        return mediaSingleTap;
    }

    public int getMediaDoubleTap() {
        return mediaDoubleTap;
    }

    public int getMediaTripleTap() {
        return mediaTripleTap;
    }

    public int getMediaLongPress() {
        return mediaLongPress;
    }

    public int getMediaSlide() {
        return mediaSlide;
    }

    public int getCallSingleTap() {
        return callSingleTap;
    }

    public int getCallDoubleTap() {
        return callDoubleTap;
    }

    public int getCallTripleTap() {
        return callTripleTap;
    }

    public int getCallLongPress() {
        return callLongPress;
    }

    public int getCallSlide() {
        return callSlide;
    }

    /**
     * Returns true for every value without looking at the argument.
     */
    public boolean isCanEnableCallTouch(int value) {
        return true;
    }

}
