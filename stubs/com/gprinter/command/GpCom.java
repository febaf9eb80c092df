/*
 * Stand-in for the Gprinter SDK's result codes (com.gprinter.command.GpCom), which no registry
 * serves. The print service answers with an ERROR_CODE's ordinal; SUCCESS is 0.
 */
package com.gprinter.command;

public class GpCom {

    public enum ERROR_CODE {
        SUCCESS, FAILED, TIMEOUT, INVALID_DEVICE_PARAMETERS, DEVICE_ALREADY_OPEN, INVALID_PORT_NUMBER,
        INVALID_IP_ADDRESS, BLUETOOTH_IS_NOT_SUPPORT, INVALID_BLUETOOTH_ADDRESS, PORT_IS_NOT_OPEN
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case TIMEOUT:
                return "超时";
            case INVALID_DEVICE_PARAMETERS:
                return "设备参数无效";
            case DEVICE_ALREADY_OPEN:
                return "端口已打开";
            case INVALID_PORT_NUMBER:
                return "端口号无效";
            case INVALID_IP_ADDRESS:
                return "IP地址无效";
            case BLUETOOTH_IS_NOT_SUPPORT:
                return "设备不支持蓝牙";
            case INVALID_BLUETOOTH_ADDRESS:
                return "蓝牙地址无效";
            case PORT_IS_NOT_OPEN:
                return "端口未打开";
            default:
                return "失败";
        }
    }
}
