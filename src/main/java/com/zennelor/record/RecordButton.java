/*
 * A push-to-talk button. Pressing it readies and starts a RecordStrategy and launches a
 * RecordTimer thread. Dragging more than 300 px upward marks the take as canceled. Releasing stops
 * recording and either deletes the file or passes its path to RecordListener. The timer thread
 * shares recordState, recodeTime, voiceValue and isCanceled with the touch code and reaches the UI
 * only through recordHandler, whose RecordMessageHandler calls setDialogImage or
 * showVoiceDialog(2) on the main thread. setAudioRecord must be called before a press, or no
 * recording starts.
 */
package com.zennelor.record;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldenia.patient.R;

public class RecordButton extends Button {

    /**
     * RecordTimer compares recordState against the literal 1 rather than RECORD_ON, so these
     * values must stay 0 and 1.
     */
    private static final int RECORD_OFF = 0;//不在录音
    private static final int RECORD_ON = 1;//正在录音
    /**
     * Seconds recorded, raised in 0.1 steps by RecordTimer and compared with both limits on move
     * and release.
     */
    public float recodeTime = 0.0f;//录音时长
    /**
     * RecordTimer uses its own literal 60.0f, so changing this value alone moves only the
     * touch-side check.
     */
    private static final int MAX_RECORD_TIME = 60;//最大录音时长
    private static final int MIN_RECORD_TIME = 1; // 最短录音时间
    private Dialog mRecordDialog;
    int recordState = 0;//录音状态
    private Thread mRecordThread;
    private float downY;
    /**
     * The latest amplitude sampled by RecordTimer. setDialogImage reads it, and release resets it
     * to 0.
     */
    double voiceValue = 0.0;
    private ImageView dialogImg;
    private TextView dialogTextView;
    private Context mContext;
    private RecordListener listener;
    Handler recordHandler = new RecordMessageHandler(this);

    public RecordButton(Context context) {
        super(context);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setText("按住 说话");
    }

    /**
     * While this is null, a press shows the dialog but starts no recording and leaves recordState
     * off.
     */
    RecordStrategy mAudioRecorder;

    public void setAudioRecord(RecordStrategy mAudioRecorder) {
        this.mAudioRecorder = mAudioRecorder;
    }

    public void setRecordListener(RecordListener l) {
        this.listener = l;
    }

    /**
     * 是否已上滑取消录音
     */
    boolean isCanceled = false;

    /**
     * Always returns true and never calls super, so the view receives the whole gesture and the
     * normal Button click handling does not run.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Skips a second down while a recording is running, so no second recorder start or
                // timer thread begins.
                if (recordState != RECORD_ON) {
                    //改变按钮样式
                    setBackgroundResource(R.drawable.focusdrawable);
                    showVoiceDialog(RECORD_OFF);
                    //录音记录按下位置
                    downY = event.getY();
                    // recordState is set to ON before the timer thread starts, because
                    // RecordTimer's loop ends at once if it sees any other state.
                    if (mAudioRecorder != null) {
                        mAudioRecorder.ready();
                        recordState = RECORD_ON;
                        mAudioRecorder.start();
                        callRecordTimeThread();
                    }
                }
                break;
            // The offset is measured from downY. For example, downY 800 and moveY 450 give 350 >
            // 300, which cancels. An offset of exactly 300 matches neither threshold branch, so
            // the previous cancel state stays.
            case MotionEvent.ACTION_MOVE:
                //改变按钮样式
                setBackgroundResource(R.drawable.focusdrawable);
                //移动距离
                float moveY = event.getY();
                //上滑取消录音
                if ((downY - moveY) > 300) {
                    //录音取消
                    isCanceled = true;
                    showVoiceDialog(1);
                    //时间超过60秒
                } else if (recodeTime >= MAX_RECORD_TIME) {
                    showVoiceDialog(2);
                    //手指重新移动回位
                } else if ((downY - moveY) < 300) {
                    isCanceled = false;
                    showVoiceDialog(RECORD_OFF);
                }
                break;
            case MotionEvent.ACTION_UP:
                //改变松开的样式
                setBackgroundResource(R.drawable.commondrawable);
                // recordState is reset before the interrupt so that the woken RecordTimer loop
                // sees 0 and exits. mAudioRecorder is non-null here, because the state only
                // becomes ON after that check.
                if (recordState == RECORD_ON) {
                    recordState = RECORD_OFF;
                    //停止录音
                    mAudioRecorder.stop();
                    mRecordThread.interrupt();
                    voiceValue = 0.0;
                    // Canceled takes are deleted silently. Takes under 1 s are deleted with a
                    // warning, so a 0.7 s take is discarded. Only the remaining takes reach the
                    // listener with their file path.
                    if (isCanceled) {
                        //删除旧的录音资源文件
                        mAudioRecorder.deleteOldFile();
                    } else if (recodeTime < MIN_RECORD_TIME) {
                        showWarnToast("时间太短  录音失败");
                        mAudioRecorder.deleteOldFile();
                    } else {
                        if (listener != null) {
                            listener.recordEnd(mAudioRecorder.getFilePath());
                        }
                    }
                }
                //关闭对话框
                if (mRecordDialog.isShowing()) {
                    mRecordDialog.dismiss();
                }
                // Resets the cancel flag so the next gesture starts uncanceled, and the idle label
                // is restored after every release.
                isCanceled = false;
                setText("按住 说话");
                break;
        }
        return true;
    }

    /**
     * Called once per kept recording, on the thread delivering touch events.
     */
    public interface RecordListener {
        void recordEnd(String filePath);
    }

    /*
     * 根据当前声音的大小更新图片。 录音时调用
     */
    final void setDialogImage() {
        if (voiceValue < 600.0) {
            dialogImg.setImageResource(R.drawable.amp1);
        } else if (voiceValue > 600.0 && voiceValue < 1000) {
            dialogImg.setImageResource(R.drawable.amp2);
        } else if (voiceValue > 1000.0 && voiceValue < 1200) {
            dialogImg.setImageResource(R.drawable.amp3);
        } else if (voiceValue > 1200.0 && voiceValue < 1400) {
            dialogImg.setImageResource(R.drawable.amp4);
        } else if (voiceValue > 1400.0 && voiceValue < 1600) {
            dialogImg.setImageResource(R.drawable.amp5);
        } else if (voiceValue > 1600.0 && voiceValue < 1800) {
            dialogImg.setImageResource(R.drawable.amp6);
        } else if (voiceValue > 1800.0 && voiceValue < 2000) {
            dialogImg.setImageResource(R.drawable.amp7);
        } else if (voiceValue > 2000.0 && voiceValue < 3000) {
            dialogImg.setImageResource(R.drawable.amp8);
        } else if (voiceValue > 3000.0 && voiceValue < 4000) {
            dialogImg.setImageResource(R.drawable.amp9);
        } else if (voiceValue > 4000.0 && voiceValue < 6000) {
            dialogImg.setImageResource(R.drawable.amp10);
        } else if (voiceValue > 6000.0 && voiceValue < 8000) {
            dialogImg.setImageResource(R.drawable.amp11);
        } else if (voiceValue > 8000.0 && voiceValue < 10000) {
            dialogImg.setImageResource(R.drawable.amp12);
        } else if (voiceValue > 10000.0 && voiceValue < 12000) {
            dialogImg.setImageResource(R.drawable.amp13);
        } else if (voiceValue > 12000.0) {
            dialogImg.setImageResource(R.drawable.amp14);
        }
    }

    /**
     * One Runnable is reused, and callRecordTimeThread wraps it in a fresh Thread for each press.
     */
    private Runnable recordThread = new RecordTimer(this);

    /**
     * 展示录音Dialog
     *
     * @param type 0 录音，1 取消录音，2 录音时长已达最长
     */
    final void showVoiceDialog(int type) {
        // The dialog and its two views are built once, on first use, and reused for every later
        // call.
        if (mRecordDialog == null) {
            mRecordDialog = new Dialog(mContext, R.style.Dialogstyle2);
            mRecordDialog.setContentView(R.layout.dialog_record);
            dialogImg = (ImageView) mRecordDialog.findViewById(R.id.record_dialog_img);
            dialogTextView = (TextView) mRecordDialog.findViewById(R.id.record_dialog_txt);
        }
        // Unknown type values fall through to the default label beside case 0 and show the normal
        // recording look.
        switch (type) {
            //录音
            case 0:
            default:
                dialogImg.setImageResource(R.drawable.amp1);
                dialogTextView.setBackgroundDrawable(null);
                dialogTextView.setText("向上滑动可取消录音");
                setText("松开手指 完成录音");
                break;
            //取消录音
            case 1:
                dialogImg.setImageResource(R.drawable.rcd_cancel);
                dialogTextView.setBackgroundResource(R.drawable.cancelbg);
                dialogTextView.setText("松开手指,取消录音");
                setText("松开手指 取消录音");
                break;
            //录音时长超过60秒
            case 2:
                dialogImg.setImageResource(R.drawable.amp1);
                dialogTextView.setBackgroundDrawable(null);
                dialogTextView.setText("录音时间已达最长");
                setText("松开手指 完成录音");
                break;
        }
        //更新文字样式
        dialogTextView.setTextSize(16);
        // Called on every state change. The dialog updates in place when it is already showing.
        mRecordDialog.show();
    }

    /**
     * Inflates toast_warn as a custom view and shows it centred on the screen.
     */
    private void showWarnToast(String toast) {
        Toast warnToast = new Toast(mContext);
        View warnView = LayoutInflater.from(mContext).inflate(R.layout.toast_warn, null);
        warnToast.setView(warnView);
        warnToast.setGravity(Gravity.CENTER, 0, 0);
        warnToast.show();
    }

    /**
     * Starts a new thread for each press, and ACTION_UP interrupts whichever thread is current.
     */
    private void callRecordTimeThread() {
        mRecordThread = new Thread(recordThread);
        mRecordThread.start();
    }
}
