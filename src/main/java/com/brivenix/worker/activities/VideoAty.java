/*
 * Plays one video from a URI passed in the intent and drives a play/pause button, a seek bar and a
 * duration label around a VideoView. The field state holds the VideoState value that every
 * listener reads and changes. initActivity starts loading with a spinning icon, and onPrepared
 * either autoplays or moves to the ready state. onClick steps through play, pause, resume and
 * replay, while onCompletion and onPause move it to the end or paused state. Each start of
 * playback launches a new thread running runnable, which copies the playback position to the seek
 * bar every 500 ms until playback stops; a delayed message with what 1 hides the button, and
 * touching the video shows it again.
 */
package com.brivenix.worker.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.VideoState;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;

/**
 * 视频播放
 */

public class VideoAty extends BaseActivity {
    /**
     * Intent extra key holding the video URI string; tv_send also returns the URI to the caller
     * under this key.
     */
    public static final String INTENT_VIDEO_URI = "INTENT_VIDEO_URI";
    public static final String INTENT_FROM_CHECK_VIDEO = "";
    @BindView(R.id.videoplayer)
    VideoView vv_video;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.iv_video_state)
    ImageView iv_video_state;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * Starts at VideoState.要求播放, so the first onPrepared autoplays; only UI-thread callbacks write
     * it, and runnable never reads it.
     */
    private int state = VideoState.要求播放.getState();

    @Override
    public int getLayoutId() {
        // Colouring the status bar needs API 21; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        return R.layout.video_aty;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        String uri = getIntent().getStringExtra(INTENT_VIDEO_URI);
        // tv_send stays hidden unless the caller put the INTENT_FROM_CHECK_VIDEO extra in the
        // intent.
        if (getIntent().hasExtra(INTENT_FROM_CHECK_VIDEO)) {
            tv_send.setVisibility(View.VISIBLE);
        }
        LogUtil.d(uri);
        Uri mUri = Uri.parse(uri);
        vv_video.setVideoURI(mUri);
        //当视频加载完毕后就直接播放视频,并且添加进度条更新
        vv_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The seek bar counts in milliseconds, the same unit that getCurrentPosition and
                // seekTo use elsewhere in this class.
                seekBar.setMax(vv_video.getDuration());
                //需要缓冲
                OnBuffering(mp);
                //视频总时间
                int time = vv_video.getDuration() / 1000;
                String vTime;

                // Formats whole seconds as mm:ss or hh:mm:ss: 7 s gives 00:07, 45 s gives 00:45,
                // 125 s gives m=2 and 02:05, and 3725 s gives m=62 and 01:02:05; a clip under one
                // second gives time 0 and 00:00.
                if (time >= 60) {// 如果大于60s;
                    int m = time / 60;// 总分钟

                    if (m >= 60) {// 如果总分钟大于60
                        vTime = String.format("%02d:%02d:%02d", m / 60, m % 60, time % 60);
                    } else { // 如果总分钟小于60
                        if (m < 10) {
                            vTime = "0" + time / 60 + ":" + String.format("%02d", time % 60);
                        } else {
                            vTime = time / 60 + ":" + String.format("%02d", time % 60);
                        }
                    }
                } else { // 如果小于60s

                    if (time <= 9) {// 如果一位数
                        vTime = "00:0" + time;
                    } else {
                        vTime = "00:" + time; // 如果2位数
                    }
                }
                tv_end_time.setText(vTime);
                // Stops the rotating loading icon that initActivity started.
                iv_video_state.clearAnimation();
                // When play was requested, start from position 0 and hide the button; otherwise
                // mark the video ready so the next tap on the button starts it.
                if (state == VideoState.要求播放.getState()) {
                    vv_video.start();
                    state = VideoState.播放中.getState();
                    vv_video.seekTo(0);
                    // The poller is started after start() because its loop ends as soon as
                    // isPlaying() is false.
                    new Thread(runnable).start();
                    iv_video_state.setVisibility(View.GONE);
                    iv_video_state.setImageResource(R.drawable.jz_pause_pressed);
                } else {
                    state = VideoState.准备.getState();
                    iv_video_state.setImageResource(R.drawable.jz_play_pressed);
                }
            }
        });

        //判断是否要求播放视频
        if (state == VideoState.要求播放.getState()) {
            iv_video_state.setImageResource(R.drawable.jz_restart_pressed);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            if (operatingAnim != null) {
                iv_video_state.startAnimation(operatingAnim);
            } else {
                iv_video_state.setAnimation(operatingAnim);
                iv_video_state.startAnimation(operatingAnim);
            }
        }
        //拖动进度条设置片段进度
        seekBar.setOnSeekBarChangeListener(change);
        //播放完成后显示播放按钮
        vv_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Setting 结束 makes the next button tap replay the video from 0.
                state = VideoState.结束.getState();
                iv_video_state.setImageResource(R.drawable.jz_play_pressed);
                // Fills the bar completely, since the poller can stop before its last update
                // reaches the end.
                seekBar.setProgress(vv_video.getDuration());
            }
        });
        vv_video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        vv_video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // If the button is visible, pending hide messages are cancelled so it stays up; if
                // it is hidden, it is shown and hidden again after 2000 ms. Returning false leaves
                // the touch unconsumed.
                if (iv_video_state.getVisibility() == View.VISIBLE) {
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    iv_video_state.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_video_state, R.id.iv_over, R.id.tv_send})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_state:
                // 准备 is only reached after a load that did not autoplay, so playback starts from 0
                // with the button hidden.
                if (state == VideoState.准备.getState()) {
                    vv_video.start();
                    state = VideoState.播放中.getState();
                    vv_video.seekTo(0);
                    new Thread(runnable).start();
                    iv_video_state.setVisibility(View.GONE);
                    iv_video_state.setImageResource(R.drawable.jz_pause_pressed);
                } else if (state == VideoState.播放中.getState()) {
                    // Pausing keeps the position; the poller thread ends by itself once
                    // isPlaying() turns false.
                    vv_video.pause();
                    state = VideoState.暂停.getState();
                    iv_video_state.setVisibility(View.VISIBLE);
                    iv_video_state.setImageResource(R.drawable.jz_play_pressed);
                } else if (state == VideoState.暂停.getState()) {
                    vv_video.start();
                    state = VideoState.播放中.getState();
                    iv_video_state.setVisibility(View.VISIBLE);
                    iv_video_state.setImageResource(R.drawable.jz_pause_pressed);
                    // On resume, the pause icon shows for 1500 ms before the what 1 message hides
                    // it. A new poller is needed because the previous one exited at pause.
                    mHandler.sendEmptyMessageDelayed(1, 1500);
                    new Thread(runnable).start();

                } else if (state == VideoState.结束.getState()) {
                    // Replays after completion: rewinds to 0 and resets the bar before polling
                    // again.
                    vv_video.start();
                    vv_video.seekTo(0);
                    seekBar.setProgress(0);
                    state = VideoState.播放中.getState();
                    new Thread(runnable).start();
                    iv_video_state.setVisibility(View.VISIBLE);
                    iv_video_state.setImageResource(R.drawable.jz_pause_pressed);
                } else if (state == VideoState.要求播放.getState()) {
                    // While the video is still loading, taps only show a toast and leave the state
                    // unchanged.
                    ToastUtil.showShortToast(activity, "加载中,请稍后");
                    break;
                } else {
                    // Any other state goes back to 要求播放 and shows the same rotating restart icon
                    // that initActivity uses.
                    state = VideoState.要求播放.getState();
                    iv_video_state.setVisibility(View.VISIBLE);
                    iv_video_state.setImageResource(R.drawable.jz_restart_pressed);
                    Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    if (operatingAnim != null) {
                        iv_video_state.startAnimation(operatingAnim);
                    } else {
                        iv_video_state.setAnimation(operatingAnim);
                        iv_video_state.startAnimation(operatingAnim);
                    }
                }

                break;
            case R.id.iv_over:
                onBackPressed();
                break;
            case R.id.tv_send:
                Intent intent = new Intent();
                // Hands the played URI back unchanged with RESULT_OK, then closes the screen.
                intent.putExtra(INTENT_VIDEO_URI, getIntent().getStringExtra(INTENT_VIDEO_URI));
                this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 拖动进度条监听
     **/
    SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int selectPosition = seekBar.getProgress();
            // Seeks only while playing; if the video is paused or ended, the thumb moves but the
            // playback position does not.
            if (vv_video != null && vv_video.isPlaying()) {
                vv_video.seekTo(selectPosition);
            }
        }
    };

    /**加载状态**/
    public void OnBuffering(MediaPlayer mp) {
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // One percent of the duration in ms: 250000 ms gives d=2500, so 40 percent
                // buffered sets secondary progress to 100000. A clip under 100 ms gives d=0 and no
                // visible buffer bar.
                int d = mp.getDuration() / 100;
                seekBar.setSecondaryProgress(percent * d);// 设置当前显示缓冲的进度

            }
        });
    }

    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what) {
            // what 1 is the delayed hide posted by the touch listener and by the resume branch of
            // onClick.
            case 1:
                iv_video_state.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 更新进度需另开线程
     **/
    Runnable runnable = new Runnable() {
        public void run() {
            // Runs off the UI thread, sampling every 500 ms; the loop ends when playback pauses,
            // completes or the view is gone, so each start needs a fresh thread.
            while (vv_video != null && vv_video.isPlaying()) {
                int current = vv_video.getCurrentPosition();
                seekBar.setProgress(current);
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending hide messages so none run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses a running video; setting 暂停 and the play icon lets a later tap resume from
        // the same spot.
        if (vv_video.isPlaying()) {
            vv_video.pause();
            state = VideoState.暂停.getState();
            iv_video_state.setVisibility(View.VISIBLE);
            iv_video_state.setImageResource(R.drawable.jz_play_pressed);
        }
    }
}
