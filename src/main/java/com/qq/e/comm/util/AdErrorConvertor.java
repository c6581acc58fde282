/*
 * Turns an integer error code into an AdError through one static method, formatErrorCode. Six
 * codes are tested first in an if-else chain, and every other code goes to a single switch. Each
 * branch gets its message from one call to either NativeStringDecoder.decodeString or
 * StringDecoder.decodeAndDecrypt. It pairs that message with an output code that is either the
 * input code or another code, so several inputs can collapse onto one output. The method reads
 * only its argument and keeps no state, so calls may come in any order.
 */
package com.qq.e.comm.util;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

/**
 * 用于处理错误码逻辑的工具类。
 */
public class AdErrorConvertor {

    /**
     * 将错误码转析为对应的描述信息
     *
     * @param errCode 错误码
     * @return 对应的 AdError，未知错误码统一映射为 6000
     */
    public static AdError formatErrorCode(int errCode) {
        // Starts as null, but every branch below, the default case included, assigns a new
        // AdError, so a call that returns normally never returns null.
        AdError error = null;

        // The codes 4014, 4015, 5018, 5019, 5021 and 5022 are checked before the switch. None of
        // them has a case label in the switch, so testing them here changes only the path taken,
        // not which AdError is built.
        if (errCode == 4014) {
            // The decoded message goes to AdError unchanged, with nothing appended, unlike the
            // 400101 to 400104 group and the default branch.
            String message = NativeStringDecoder.decodeString(new byte[] {  }, 87);
            error = new AdError(4014, message);
        } else if (errCode == 4015) {
            String message = NativeStringDecoder.decodeString(new byte[] {  }, 87);
            error = new AdError(4015, message);
        } else if (errCode == 5018) {
            String message = NativeStringDecoder.decodeString(new byte[] {  }, 225);
            error = new AdError(5018, message);
        } else if (errCode == 5019) {
            String message = NativeStringDecoder.decodeString(new byte[] {  }, 6);
            error = new AdError(5019, message);
        } else if (errCode == 5021) {
            String message = NativeStringDecoder.decodeString(new byte[] {  }, 146);
            error = new AdError(5021, message);
        } else if (errCode == 5022) {
            // 5022 is the only code in this if-else chain whose message comes from
            // StringDecoder.decodeAndDecrypt rather than NativeStringDecoder.decodeString.
            String message = StringDecoder.decodeAndDecrypt(new byte[] {  }, 68);
            error = new AdError(5022, message);
        } else {
            // Reached for every code the chain above did not match. The output code here is either
            // the input itself, a smaller code standing in for a larger one (107035 gives 4013,
            // 109506 gives 5005), or 6000 for any input with no label.
            switch (errCode) {
                case 4002: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 92);
                    error = new AdError(4002, message);
                    break;
                }
                case 4004: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 131);
                    error = new AdError(4004, message);
                    break;
                }
                case 4005: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 0);
                    error = new AdError(4005, message);
                    break;
                }
                case 4006: {
                    // Which of the two decoders a case calls differs per code, but both take the
                    // same kind of arguments, a byte array and an int.
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 243);
                    error = new AdError(4006, message);
                    break;
                }
                case 4007: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 227);
                    error = new AdError(4007, message);
                    break;
                }
                case 4008: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 198);
                    error = new AdError(4008, message);
                    break;
                }
                case 4009: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 207);
                    error = new AdError(4009, message);
                    break;
                }
                case 4011: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 251);
                    error = new AdError(4011, message);
                    break;
                }
                // Input 107035 is the only path that yields output 4013; an input of 4013 itself
                // has no case label, so it ends in the default branch as 6000.
                case 107035: {
                    // 映射为 4013
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 178);
                    error = new AdError(4013, message);
                    break;
                }
                case 4017: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 188);
                    error = new AdError(4017, message);
                    break;
                }
                case 5001: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 38);
                    error = new AdError(5001, message);
                    break;
                }
                case 5002: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 143);
                    error = new AdError(5002, message);
                    break;
                }
                case 5003: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 237);
                    error = new AdError(5003, message);
                    break;
                }
                case 5004: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 148);
                    error = new AdError(5004, message);
                    break;
                }
                case 5005: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 46);
                    error = new AdError(5005, message);
                    break;
                }
                case 5006: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 116);
                    error = new AdError(5006, message);
                    break;
                }
                case 5007: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 180);
                    error = new AdError(5007, message);
                    break;
                }
                case 5008: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 133);
                    error = new AdError(5008, message);
                    break;
                }
                case 5009: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 212);
                    error = new AdError(5009, message);
                    break;
                }
                // 5010 and 107034 share one body, so both produce AdError code 5010 with the same
                // message.
                case 5010:
                case 107034: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 205);
                    error = new AdError(5010, message);
                    break;
                }
                case 5011: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 39);
                    error = new AdError(5011, message);
                    break;
                }
                case 5012: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 13);
                    error = new AdError(5012, message);
                    break;
                }
                case 5013: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 87);
                    error = new AdError(5013, message);
                    break;
                }
                case 5014: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 141);
                    error = new AdError(5014, message);
                    break;
                }
                case 5024: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 217);
                    error = new AdError(5024, message);
                    break;
                }
                case 100159: {
                    // 映射为 4016
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 243);
                    // Output 4016 comes only from input 100159; an input of 4016 has no label and
                    // maps to 6000 in the default branch.
                    error = new AdError(4016, message);
                    break;
                }
                // 100133, 100136, 100135, 102006 and the three 1320xx codes below keep their input
                // as the output code, so callers see these codes directly.
                case 100133: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 208);
                    error = new AdError(100133, message);
                    break;
                }
                case 100136: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 68);
                    error = new AdError(100136, message);
                    break;
                }
                case 100135: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 85);
                    error = new AdError(100135, message);
                    break;
                }
                case 102006: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 105);
                    error = new AdError(102006, message);
                    break;
                }
                case 132005: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 111);
                    error = new AdError(132005, message);
                    break;
                }
                case 132008: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 206);
                    error = new AdError(132008, message);
                    break;
                }
                case 132007: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 158);
                    error = new AdError(132007, message);
                    break;
                }
                // The four 4001xx codes share one body and all produce output 4001, the same
                // output code as the separate 4001 case further down, but through a different
                // decoder call and with the input appended.
                case 400101:
                case 400102:
                case 400103:
                case 400104: {
                    // 附带原始错误码，映射为 4001
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 250) + errCode;
                    error = new AdError(4001, message);
                    break;
                }
                // 107009, 107011, 107040, 107030, 107049, 107050, 107065, 109502 and 109512 all
                // pass their input through as the output code, unlike 107034 and 107035 above.
                case 107009: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 9);
                    error = new AdError(107009, message);
                    break;
                }
                case 107011: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 121);
                    error = new AdError(107011, message);
                    break;
                }
                case 107040: {
                    String message = StringDecoder.decodeAndDecrypt(new byte[] {  }, 207);
                    error = new AdError(107040, message);
                    break;
                }
                case 107030: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 62);
                    error = new AdError(107030, message);
                    break;
                }
                case 107049: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 39);
                    error = new AdError(107049, message);
                    break;
                }
                case 107050: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 146);
                    error = new AdError(107050, message);
                    break;
                }
                case 107065: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 32);
                    error = new AdError(107065, message);
                    break;
                }
                case 109502: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 220);
                    error = new AdError(109502, message);
                    break;
                }
                case 109506: {
                    // 映射为 5005
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 83);
                    // Inputs 109506 and 109507 reuse output codes 5005 and 5009, which also have
                    // their own cases. Their messages come from different decoder calls, so one
                    // output code can arrive with different message text depending on the input.
                    error = new AdError(5005, message);
                    break;
                }
                case 109507: {
                    // 映射为 5009
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 252);
                    error = new AdError(5009, message);
                    break;
                }
                case 109512: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 13);
                    error = new AdError(109512, message);
                    break;
                }
                // Output 2001 is reached from four inputs: 2001 itself and 200101, 200102 and
                // 200103, each with its own decoder call. Output 2002 likewise covers 2002, 200201
                // and 200202.
                case 2001: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 107);
                    error = new AdError(2001, message);
                    break;
                }
                case 200101: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 84);
                    error = new AdError(2001, message);
                    break;
                }
                case 200102: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 82);
                    error = new AdError(2001, message);
                    break;
                }
                case 200103: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 188);
                    error = new AdError(2001, message);
                    break;
                }
                case 2002: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 158);
                    error = new AdError(2002, message);
                    break;
                }
                case 200201: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 7);
                    error = new AdError(2002, message);
                    break;
                }
                case 200202: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 128);
                    error = new AdError(2002, message);
                    break;
                }
                case 2003: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 76);
                    error = new AdError(2003, message);
                    break;
                }

                // 3004, 3005 and 3001 share one body, so all three yield output 3001 with the same
                // message, while 3002 and 3003 keep their own codes.
                case 3004:
                case 3005:
                case 3001: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 100);
                    error = new AdError(3001, message);
                    break;
                }
                case 3002: {
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 222);
                    error = new AdError(3002, message);
                    break;
                }
                case 3003: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 136);
                    error = new AdError(3003, message);
                    break;
                }
                // Input 4001 keeps its own code and uses a decoder message with nothing appended,
                // unlike the 400101 to 400104 group that shares this output code.
                case 4001: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 104);
                    error = new AdError(4001, message);
                    break;
                }
                case 4003: {
                    String message =StringDecoder.decodeAndDecrypt(new byte[] {  }, 77);
                    error = new AdError(4003, message);
                    break;
                }
                // Any code with no label lands here, including zero and negative values. The
                // output code is fixed at 6000 and the input is appended, so for input 1234 the
                // message is the decoded text followed by 1234, and for -5 it ends in -5.
                default: {
                    // 未知错误码附带原始错误码，映射为 6000
                    String message =NativeStringDecoder.decodeString(new byte[] {  }, 150) + errCode;
                    error = new AdError(6000, message);
                    break;
                }
            }
        }

        // A fresh AdError is built on each call; no field caches earlier results, so repeated
        // calls with the same code produce separate objects.
        return error;
    }
}
