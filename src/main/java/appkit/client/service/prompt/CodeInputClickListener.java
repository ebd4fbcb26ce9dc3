package appkit.client.service.prompt;

import android.content.DialogInterface;
import android.widget.EditText;

import app.client.main.net.AppUtil;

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
            AppUtil.setConfig(task.handler.activity, task.label, StringDecoder.decodePayload(""));
            AppUtil.setConfig(task.handler.activity, task.hint, task.message);
            AppUtil.showToast(task.handler.activity, StringDecoder.decodePayload(""));
        } else {
            AppUtil.showTips(task.handler.activity, StringDecoder.decodePayload(""), true);
        }
        dialog.dismiss();
    }
}
