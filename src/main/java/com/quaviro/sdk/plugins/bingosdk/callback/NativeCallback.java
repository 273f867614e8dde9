package com.quaviro.sdk.plugins.bingosdk.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Receives a result that is handed on to the game's script.
 */
public interface NativeCallback {
    void onResult(ResultInfo info);

    /**
     * A result as the game reads it: {"code":..,"msg":..,"data":..,"operateType":..}.
     */
    class ResultInfo {
        private final int code;
        private final String msg;
        private final String data;
        private final int operateType;

        public ResultInfo(int code, String msg, String data, int operateType) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.operateType = operateType;
        }

        public int getCode() {
            return code;
        }

        public String getResultJsonStr() {
            JSONObject json = new JSONObject(true);
            json.put("code", code);
            json.put("msg", msg);
            json.put("data", data);
            json.put("operateType", operateType);
            return json.toJSONString();
        }
    }
}
