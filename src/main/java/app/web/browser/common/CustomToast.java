package app.web.browser.common;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.main.R;

public class CustomToast extends Toast
{
  private static CustomToast lastToast;
  TextView messageView;
  private static CustomToast sharedToast;
      /**
       * Construct an empty Toast object.  You must call {@link #setView} before you
       * can call {@link #show}.
       *
       * @param context The context to use.  Usually your {@link android.app.Application}
       * or {@link android.app.Activity} object.
       */
      public CustomToast(Context context) {
        super(context);
        View layout = RelativeLayout.inflate(context, R.layout.toast_layout, null);
        this.messageView = layout.findViewById(R.id.toast_name);
        setView(layout);
      }

      
      /**
       * 显示一段时间的消息（交由 ToastUtil 以长时长显示）。
       *
       * @param context 上下文
       * @param text 消息内容
       * @param duration 显示时长（未使用）
       */
      public static void showToast(final Context context, final String text, final int duration) {
      	ToastUtil.showLongToast(context,text);
      }
  /**
       * 显示一段时间的消息（交由 ToastUtil 以长时长显示）。
       *
       * @param context 上下文
       * @param text 消息内容
       * @param duration 显示时长（未使用）
       */
      public static void showToast(final Context context, final String text, final int duration, boolean cancel) {
      	ToastUtil.showLongToast(context,text);
      }	
     

      /**
       * 显示一段时间的消息（消息内容引用字符串资源，交由 ToastUtil 以长时长显示）。
       *
       * @param context 上下文
       * @param resId 消息内容（字符串资源）
       * @param duration 显示时长（未使用）
       */
      public static void showToast(final Context context, final int resId, final int duration) {
      	ToastUtil.showLongToast(context,resId);
      }
      /**
       * 显示一段时间的消息（消息内容引用字符串资源，交由 ToastUtil 以长时长显示）。
       *
       * @param context 上下文
       * @param resId 消息内容（字符串资源）
       * @param duration 显示时长（未使用）
       */
      public static void showToast(final Context context, final int resId, final int duration, boolean cancel) {
      	ToastUtil.showLongToast(context,resId);
      }

      

      /**
       * 设置显示的文字内容。
       *
       * @param s 要显示的文字内容
       */
      @Override
      public void setText(CharSequence s)
      {
        this.messageView.setText(s);
      }
}
