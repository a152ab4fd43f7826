/*
 * Models selectable touch-control actions as a label, a numeric action code and a list index, and
 * builds the fixed option lists from string resources. Every factory follows one pattern: a label
 * array and a code array are zipped into new items whose pos is their index, so the first entry is
 * always the noting label with code 0 at pos 0. getPos and getItem map a stored action code back
 * to the matching entry of such a list. Implementing Serializable lets items be written with
 * standard Java serialization.
 */
package com.belvenor.oladanceearphone.ui.activity.device.bean;

import android.content.Context;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.ui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TouchItem implements Serializable {
    /**
     * Display label read from a string resource; toString returns it, so anything that renders
     * items through toString shows this text, or null if it was never set.
     */
    public String name;
    /**
     * Action code; it equals pos only where a list's code array runs 0, 1, 2, ... as in callsAct
     * and calls.
     */
    public int type = 0;
    /**
     * Index of the item within the list that created it.
     */
    public int pos = 0;

    @Override
    public String toString() {
        return name;
    }

    /**
     * Scans in order and returns the pos of the first item whose type matches. With no match,
     * including an empty list, it returns 0, which is the pos of the code-0 entry in every factory
     * list. Example: with madiasAct, type 5 gives pos 4, while type 3 is absent there and gives 0.
     */
    public static int getPos(int type, List<TouchItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (type == items.get(i).type) {
                return items.get(i).pos;
            }
        }

        return 0;
    }

    /**
     * Returns a new item holding copies of the matching entry's fields, never an element of the
     * list itself. The loop does not stop at a match, so with duplicate codes the last match wins,
     * whereas getPos takes the first. With no match the result has a null name, type 0 and pos 0.
     */
    public static TouchItem getItem(int type, List<TouchItem> items) {
        TouchItem item = new TouchItem();
        for (int i = 0; i < items.size(); i++) {
            if (type == items.get(i).type) {
                item.pos = items.get(i).pos;
                item.name = items.get(i).name;
                item.type = items.get(i).type;
            }
        }

        return item;
    }

    /**
     * Five entries whose codes 0 to 4 equal their positions.
     */
    public static List<TouchItem> callsAct(BaseActivity ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.call_in),
                ctx.getString(R.string.call_off), ctx.getString(R.string.tou_jian), ctx.getString(R.string.tou_jia),};

        // Codes are read by label index, so this array needs at least as many entries as the label
        // array or the loop throws ArrayIndexOutOfBoundsException; extra codes would be ignored.
        int[] arrType = {0, 1, 2, 3, 4};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }

    /**
     * Code 3 is skipped, so positions and codes drift apart: tou_last is code 4 at pos 3 and
     * tou_jia is code 7 at pos 6.
     */
    public static List<TouchItem> madiasAct(BaseActivity ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.play_pause),
                ctx.getString(R.string.ai_voice), ctx.getString(R.string.tou_last), ctx.getString(R.string.tou_next),
                ctx.getString(R.string.tou_jian), ctx.getString(R.string.tou_jia),};

        int[] arrType = {0, 1, 2, 4, 5, 6, 7};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }

    /**
     * Takes a plain Context; touch_next gets code 4 and touch_voice code 5.
     */
    public static List<TouchItem> madias(Context ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.play_pause),
                ctx.getString(R.string.ai_voice), ctx.getString(R.string.touch_next), ctx.getString(R.string.touch_voice),};

        int[] arrType = {0, 1, 2, 4, 5};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }


    /**
     * The last entry jumps to code 11, so getPos(11, list) returns 4.
     */
    public static List<TouchItem> madiasRunner(Context ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.play_pause),
                ctx.getString(R.string.ai_voice), ctx.getString(R.string.tou_next), ctx.getString(R.string.tou_last),};

        int[] arrType = {0, 1, 2, 4, 11};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }

    /**
     * Inserts left_foc with code 8 before tou_last, which moves tou_last to pos 5 while keeping
     * code 11.
     */
    public static List<TouchItem> madiasLongRunner(Context ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.play_pause),
                ctx.getString(R.string.ai_voice), ctx.getString(R.string.tou_next),
                ctx.getString(R.string.left_foc), ctx.getString(R.string.tou_last),};

        int[] arrType = {0, 1, 2, 4, 8, 11};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }

    /**
     * Only three entries, with codes 6 and 7 at pos 1 and 2; getPos with any other nonzero code
     * falls back to 0.
     */
    public static List<TouchItem> madiaSlide(Context ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.touch_next),
                ctx.getString(R.string.touch_voice),};

        int[] arrType = {0, 6, 7};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }

    /**
     * Three entries whose codes equal their positions.
     */
    public static List<TouchItem> calls(Context ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.call_in),
                ctx.getString(R.string.call_off),};

        int[] arrType = {0, 1, 2};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }

    /**
     * Extends the calls list with touch_runner_mute at code 6, pos 3.
     */
    public static List<TouchItem> callsRunner(Context ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.call_in),
                ctx.getString(R.string.call_off), ctx.getString(R.string.touch_runner_mute),};

        int[] arrType = {0, 1, 2, 6};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }
    /**
     * touch_voice has code 4 here, code 5 in madias and code 7 in madiaSlide, so a code is only
     * meaningful within the list it came from.
     */
    public static List<TouchItem> callSlide(Context ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.touch_voice),};

        int[] arrType = {0, 4,};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }

    /**
     * Codes 3, 8, 9 and 10 follow the code-0 entry; like callsAct and madiasAct it takes a
     * BaseActivity rather than a plain Context.
     */
    public static List<TouchItem> madiasLong(BaseActivity ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.foc_sw),
                ctx.getString(R.string.speak), ctx.getString(R.string.left_foc),
                ctx.getString(R.string.left_speak),};

        int[] arrType = {0, 3, 8, 9, 10};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }

    /**
     * Two entries: code 0, then mute at code 6 and pos 1.
     */
    public static List<TouchItem> callLong(Context ctx) {
        String[] arr = {ctx.getString(R.string.noting), ctx.getString(R.string.mute),};

        int[] arrType = {0, 6};
        List<TouchItem> list = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            TouchItem item = new TouchItem();
            item.name = arr[i];
            item.type = arrType[i];
            item.pos = i;
            list.add(item);
        }
        return list;
    }

}
