/*
 * Handles one answer of the repeated VIP check. Parsing yields true only when the field's integer
 * value is 1, and only then does onResponse set VipGuard.vipChecked and cancel the VipCheckTimer
 * this poll belongs to. Bad JSON, a missing field, a non-number or a network failure leaves the
 * timer running.
 */
package appkit.client.service.prompt;

import app.client.main.net.HttpResponse;
import app.client.main.net.ResponseCallback;

import app.codec.StringDecoder;

import org.json.JSONObject;

/** One VIP poll: only an explicit pass (the unCheck value 1) ends the check and its timer. */
class VipPollCallback extends ResponseCallback {
    final VipCheckTimer timer;

    VipPollCallback(VipCheckTimer timer) {
        this.timer = timer;
    }

    @Override
    public Object onParseResponse(HttpResponse response) {
        try {
            JSONObject json = new JSONObject("" + getRetString(response.bodyStream));
            // parseInt works on the field's text, so "1" and "01" both pass, "2" gives false, and
            // "true" throws and ends in false.
            return 1 == Integer.parseInt(json.get(StringDecoder.decodePayload("")).toString());
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public void onResponse(Object passed) {
        // Boolean.TRUE.equals also treats a null result as not passed.
        if (Boolean.TRUE.equals(passed)) {
            VipGuard.vipChecked = true;
            timer.cancel();
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
    }
}
