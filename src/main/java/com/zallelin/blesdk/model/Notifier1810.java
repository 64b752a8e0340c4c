/*
 * Translates an application-layer notification type into the message code for this notifier
 * through a fixed table.
 */
package com.zallelin.blesdk.model;

/**
 * THE:set different type which to match different standard notification type.
 * <p>
 * File:Notifier1810
 * <p>
 */

public class Notifier1810 implements NotifierType {


    /**
     *
     * @param type Application layer type

     */
    @Override
    public int getMsgType(int type) {
        int msgType;
        // Inputs 1 to 10 map one-to-one onto 1 to 10; for example, 4 becomes 10 and 9 becomes 4.
        // The value 0xFF passes through unchanged. Any other input, including 0 and negatives,
        // falls to 0x00.
        switch (type) {
            case 0xFF:
                msgType = 0xFF;
                break;
            case 1:
                msgType = 2;
                break;
            case 2:
                msgType = 1;
                break;
            case 3:
                msgType = 3;
                break;
            case 4:
                msgType = 10;
                break;
            case 5:
                msgType = 8;
                break;
            case 6:

                msgType = 7;
                break;
            case 7:
                msgType = 5;
                break;
            case 8:
                msgType = 9;
                break;
            case 9:
                msgType = 4;
                break;
            case 10:
                msgType = 6;
                break;
            default:
                msgType = 0x00;
                break;
        }
        return msgType;
    }

}
