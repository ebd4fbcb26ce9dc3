package appkit.client.service.prompt;

import android.content.DialogInterface;
import android.widget.EditText;

import app.client.main.net.AppUtil;
import app.web.browser.common.AppHelper;
import app.web.browser.common.ConfigStore;

import app.codec.StringDecoder;

class CodeInputClickListener implements DialogInterface.OnClickListener {
    final EditText codeInput;
    final WebDialogTask task;

    CodeInputClickListener(WebDialogTask task, EditText codeInput) {
        this.task = task;
        this.codeInput = codeInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (task.message.equals(codeInput.getText().toString().trim())) {
            ConfigStore.SetConfig(task.handler.activity, task.label, StringDecoder.decodePayload(""));
            ConfigStore.SetConfig(task.handler.activity, task.hint, task.message);
            AppHelper.showToast(task.handler.activity, StringDecoder.decodePayload(""));
        } else {
            AppUtil.showTips(task.handler.activity, StringDecoder.decodePayload(""), true);
        }
        dialog.dismiss();
    }
}
