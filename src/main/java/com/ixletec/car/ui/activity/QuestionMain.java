/*
 * Runs one questionnaire screen from first question to submission. process fetches the question
 * set and its options, matrix rows and jump rules with a blocking call. It then starts at the
 * question whose Serialnumber is 1, or resumes from a JSON file saved under the questionnaire id.
 * judgeQuestion turns a numeric type code into a three-digit string and uses it to show the right
 * widgets and list adapter. The Next button sends each type to a validator that stores the
 * answered QuestionBean in the static allAnswer list, applies jump or stop rules and moves
 * nowQuestionId and nowQuestion; a SonThread then posts the new type code to the main-thread
 * handler, which moves the progress marker and redraws. Up pops the last stored answer, leaving
 * through back() writes allAnswer and the current position to the resume file, and the final Next
 * builds the request string in submitAnswer.
 */
package com.ixletec.car.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.main.android.tools.FileUtil;
import com.main.base.BaseActivity;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixletec.car.R;
import com.ixletec.car.bean.UserInfoBean;
import com.ixletec.car.common.AppUtils;
import com.ixletec.car.common.Constant;
import com.ixletec.car.common.TimeUtils;
import com.ixletec.car.common.UserInfoUtils;
import com.ixletec.car.net.AddPointNetHelper;
import com.ixletec.car.net.NetHeaderHelper;
import com.ixletec.car.net.SubmitAnswerNetHelper;
import com.ixletec.car.wjjtools.Base.CustomDialog;
import com.ixletec.car.wjjtools.Base.NoScrollListView;
import com.ixletec.car.wjjtools.WebCommon.GetQuestionAsyncTask;
import com.ixletec.car.wjjtools.adapter.AnswerListViewAdapter;
import com.ixletec.car.wjjtools.adapter.AskForMoreAdapter;
import com.ixletec.car.wjjtools.adapter.MatrixAdapter;
import com.ixletec.car.wjjtools.adapter.MatrixCheckAdapter;
import com.ixletec.car.wjjtools.adapter.PercentageAdapter;
import com.ixletec.car.wjjtools.adapter.bean.MatrixDetailBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionOptionDetailBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionOptionsBean;
import com.ixletec.car.wjjtools.adapter.bean.QuestionResultBean;
import com.ixletec.car.wjjtools.adapter.bean.SubjectLogicBean;
import com.ixletec.car.wjjtools.tools.SDCardTool;
import com.shareTools.ShareModel;
import com.shareTools.SharePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题的主类
 *
 */
public class QuestionMain extends BaseActivity implements
        AdapterView.OnItemClickListener, PlatformActionListener, Handler.Callback {

    static final String NotFinish = "NotFinish";
    LinearLayout framelayout;
    ImageView qingwashouImg;
    NoScrollListView AnswerListView;
    Button UpBtn, NextBtn;
    LinearLayout leftLin;
    RelativeLayout progressBarRel;
    ProgressBar progressBar;
    ImageView imageListView;
    TextView sortTextView;
    TextView QuestionTitle;
    EditText editAnswer;
    private ScrollView mScrollView;
    LinearLayout menulayout, rightBtn;
    private CustomDialog dialog;
    private SharePopupWindow share;
    QuestionBean bean;
    /**
     * Set once in process as "yyyy/MM/dd HH:mm:ss" and sent back as QStartTime by submitAnswer, so
     * it marks when this screen was opened, not when a resumed questionnaire was first begun.
     */
    String startTime;
    /**
     * Keyed by QuestionId; each value carries Serialnumber, QuestionType, QOId and the answer
     * lists the validators fill. Its size is used as the question count for progress and for the
     * last-question test.
     */
    HashMap<Integer, QuestionBean> allQuestion; // 题库hashmap
    /**
     * Options of every question in one map; getDetailListFormQuestionId picks a question's options
     * by matching QOID, in the map's insertion order.
     */
    LinkedHashMap<Integer, QuestionOptionDetailBean> detailBeanMap; // 题库对应的答案选项的集合
    private LinkedHashMap<Integer, MatrixDetailBean> matrixMap; // 矩阵的选项的集合
    /**
     * Keyed by QOId; redFileJsonData clears the detailIdList and matrixDetailList of the matching
     * entry while rebuilding saved answers.
     */
    public HashMap<Integer, QuestionOptionsBean> questionValueBeanMap; // 对应答案的内容
    /**
     * Each rule ties a question (SubjectID) and an option id held as a string (QODID, which may be
     * the literal "null") to a LogicType and a NextSubjectId target.
     */
    ArrayList<SubjectLogicBean> logicBean; // 逻辑类的集合
    QuestionResultBean questionResultBean;
    /**
     * Filled from the saved "FinishCount", which back() writes as nowQuestionId, so it holds a
     * question id and not a serial number.
     */
    int XMLNowQuestion = -1;// 在保存的XML读取所获得的未完成的问题的nowQuestionId
    /**
     * Created in process and reused for every voice question; play() resets it before each new
     * source, and onDestroy stops and releases it.
     */
    MediaPlayer mediaPlayer;

    TextView tv_start_voice;
    VideoView vv_video;
    FrameLayout fl_start_player;
    TextView tv_start_video;
    private ImageView iv_all_screen;

    /**
     * Reset to 0 by judgeQuestion whenever a voice question is shown, so the first tap on a new
     * question starts playback from the beginning.
     */
    int playerStatus = 0;// 当前播放的状态 0 表示还没开始播放，1表示播放中，2表示已经暂停


    /**
     * Key into allQuestion for the question on screen; almost every method reads the current
     * question through it.
     */
    int nowQuestionId; // 当前题目的ID
    /**
     * Holds the current question's Serialnumber, not an index; Next compares it with
     * allQuestion.size() to decide between answering and the final submit path.
     */
    int nowQuestion = 0; // 显示当前第几题

    /**
     * Selection of the question on screen. judgeQuestion hands the same instance to the list
     * adapter, and the validators read its size and items, so it is replaced with a new list after
     * each answer and before each render.
     */
    ArrayList<QuestionOptionDetailBean> listStr = new ArrayList<QuestionOptionDetailBean>();
    /**
     * Rows chosen on a matrix question; matrixRadioQuestion, matrixCheckQuestion and addAnswerEnd
     * rebuild it before copying it into the question bean.
     */
    ArrayList<MatrixDetailBean> matrixDetailList = new ArrayList<MatrixDetailBean>();
    /**
     * One entry per answered question, each an inner list holding one QuestionBean, in answer
     * order. It is static, so process replaces it with a new list on every start before a resume
     * may refill it from the file.
     */
    static List<ArrayList<QuestionBean>> allAnswer = new ArrayList<ArrayList<QuestionBean>>(); // 已作答的题目

    /**
     * Runs SonThread tasks, whose only work is posting a message back to the handler.
     */
    ExecutorService executor = Executors.newCachedThreadPool();

    String qid;

    /**
     * Images for picture questions show ic_error on failure, are cached in memory and on disk, and
     * decode as RGB_565.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
            .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Number of answered questions used for the progress bar. Next adds one before validating and
     * takes it back if the question did not change; Up takes one away; back() saves it as "Count"
     * and redFileJsonData restores it.
     */
    int currentQuestionCount = 0;

    /**
     * Created on the thread that builds the activity, so SonThread messages posted from the
     * executor are handled there and may touch views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The bar is narrower than the screen by 40 units of widthPixels/320 (integer
            // division). For example, 1080 px gives a unit of 3 and a width of 1080 - 120 = 960.
            int width = mDisplayMetrics.widthPixels - (mDisplayMetrics.widthPixels / 320) * 40; // 进度条的宽度
            // Progress is answered count over size - 1, rounded. For example, 3 answered of 11
            // questions gives 3 / 10 * 100 = 30.
            int percent = (int) Math.rint((double) currentQuestionCount / (allQuestion.size() - 1) * 100);
            // Reaching size - 1 answers forces the bar to exactly 100 so rounding cannot leave it
            // short.
            if (currentQuestionCount == allQuestion.size() - 1) {
                percent = 100;
            }
            progressBar.setProgress(percent); // 当前进度
            // Pixel offset of the marker along the bar; with the numbers above, 960 / 100 * 30 =
            // 288.
            int value = (int) Math.rint(width / 100.00 * percent); // 相对进度条百分
            // Adds one unit of 10 and subtracts half of it, so with unit 3 the marker sits at 288
            // + 30 - 15 = 303.
            int markerX = value + (mDisplayMetrics.widthPixels / 320) * 10 - (mDisplayMetrics.widthPixels / 320) * 10 / 2;
            // The marker is placed absolutely; its y position is always 10 units, so only x
            // follows progress.
            qingwashouImg.setLayoutParams(new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, markerX,
                    (mDisplayMetrics.widthPixels / 320) * 10)); // 进度图标的位置随答题进度移动

            // msg.what carries the type code that SonThread read from the current question, so
            // this redraws whichever question nowQuestionId now points to.
            judgeQuestion(msg.what);
            // Codes 1133 and 1144 report the submit outcome: success shows a toast and closes the
            // screen, while failure only shows a toast so the user can press submit again.
            if (msg.what == 1133) {
                Toast.makeText(QuestionMain.this, "问卷提交成功，谢谢你的参与！", Toast.LENGTH_SHORT).show();
                finish();
            } else if (msg.what == 1144) {

                Toast.makeText(QuestionMain.this, "因为网络原因,问卷提交失败请稍后再试", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    /**
     * Any nonzero value turns NextBtn into the submit button and sends Next to the addAnswerEnd
     * path. Up resets it to 0, and submitAnswer sends IsScored false only for 2.
     */
    int stopStats = 0; // 逻辑终止的状态：1 直接提交，2 题面不继续

    /**
     * Entries written by the matrix adapters as "row,option" strings. matrixRadioQuestion reads
     * the option part as one-based, while matrixCheckQuestion reads it as zero-based.
     */
    ArrayList<String> answerValueList = new ArrayList<String>();

    /**
     * 获取问卷跳转的ID 的集合
     */
    private ArrayList<Integer> jumpIdList = new ArrayList<Integer>();

    /**
     * 选项中有跳转的存放在map的集合 用来获得到达的之间的所有已作出选择
     */
    private LinkedHashMap<Integer, ArrayList<QuestionOptionDetailBean>> checkDetailOptionMap = new LinkedHashMap<Integer, ArrayList<QuestionOptionDetailBean>>();
    /**
     * Registered on AnswerListView in initPageViewListener, but the body is empty, so row clicks
     * change no state in this class.
     */
    @Override
    public void onItemClick(AdapterView<?> listView, View itemLayout, int position, long id) {

    }

    /**
     * The back key never reaches super, so the default handling is skipped and the dialog in
     * back() decides whether the screen closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean base = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回事件
            back();
            base = false;
        } else {
            base = super.onKeyDown(keyCode, event);
        }
        return base;
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    /**
     * Closes the share popup when the user returns from the share target, before the base class
     * resumes.
     */
    @Override
    protected void onResume() {
        if (share != null) {
            share.dismiss();
        }
        super.onResume();
    }

    /**
     * Set by the share button from a per-questionnaire flag in shared preferences. handleMessage
     * reads it to award points once and then always clears it.
     */
    boolean isAddPoint = false; // 判断是否点击了分享

    @Override
    protected void onStop() {

        super.onStop();
    }

    /**
     * ShareSDK is stopped to pair with initSDK in process, and the player created there is stopped
     * and released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
        mediaPlayer.stop();
        mediaPlayer.release();
        Log.e("questionMain", "destroy----");
    }

    /**
     * 根据题目ID获得选项内容的集合
     *
     * @param questionId
     * @return
     */
    ArrayList<QuestionOptionDetailBean> getDetailListFormQuestionId(
            int questionId) {
        // A list of options stored by a 005 or 006 rule for this question takes priority over its
        // normal options. The result is always a new list, so callers may change it without
        // touching the map.
        ArrayList<QuestionOptionDetailBean> detailList = new ArrayList<QuestionOptionDetailBean>();
        // 如果之前做过选择
        if (checkDetailOptionMap.containsKey(questionId)) {

            detailList.addAll(checkDetailOptionMap.get(questionId));

        } else {


            // questionId must be a key of allQuestion, otherwise get returns null and reading QOId
            // throws a NullPointerException. A QOId of 0 means the question has no options and
            // yields an empty list.
            int qoid = allQuestion.get(questionId).QOId;
            if (qoid != 0) {
                for (Integer i : detailBeanMap.keySet()) {
                    if (detailBeanMap.get(i).QOID == qoid) {

                        detailList.add(detailBeanMap.get(i));
                    }
                }
            }
        }
        return detailList;
    }

    /**
     * 根据题目ID获得矩阵行的集合
     *
     * @param questionId
     * @return
     */
    ArrayList<MatrixDetailBean> getMatrixDetailFormQuestionId(int questionId) {
        // Collects the matrix rows whose QOID matches the question's QOId, in matrixMap insertion
        // order. Unlike options, rows have no override map, and both branches return the same
        // possibly empty list.
        ArrayList<MatrixDetailBean> detailList = new ArrayList<MatrixDetailBean>();


        int qoid = allQuestion.get(questionId).QOId;
        if (qoid != 0) {

            for (Integer i : matrixMap.keySet()) {
                if (matrixMap.get(i).QOID == qoid) {
                    detailList.add(matrixMap.get(i));
                }
            }
        } else {
            return detailList;
        }
        return detailList;

    }

    /**
     * 根据问题不同切换显示的界面
     *
     * @param questionTypeId
     */
    public void judgeQuestion(int questionTypeId) {

        // The argument only chooses the layout; title, options and media always come from
        // nowQuestionId, so the caller must move nowQuestionId first.
        System.out.println("题型是："+allQuestion.get(nowQuestionId).getQuestionType());
        System.out.println("现在nowQuestion="+nowQuestion);
        System.out.println("handler传来的QuestionType是"+questionTypeId);

        // Scrolls back near the top so a new question does not open at the previous scroll
        // position.
        mScrollView.scrollTo(10, 10);
        AnswerListView.setFocusable(false);

        String questionTypevalue;
        // Pads the numeric code back to the three-digit strings stored in QuestionType. For
        // example, 1 becomes "001" and 11 becomes "011"; any code of 100 or more gets a fourth
        // digit and matches no case.
        if (questionTypeId < 10) { // 如果是小于10 ，则前面补00，否则前面补0
            questionTypevalue = "00" + String.valueOf(questionTypeId);
        } else {
            questionTypevalue = "0" + String.valueOf(questionTypeId);
        }

        // Read before the switch for every type. The local matrixDetailList shadows the field of
        // the same name, so the field is not touched here.
        final ArrayList<QuestionOptionDetailBean> detailList = getDetailListFormQuestionId(nowQuestionId);
        final ArrayList<MatrixDetailBean> matrixDetailList = getMatrixDetailFormQuestionId(nowQuestionId);
        // Shows "next" while the current serial is below the question count and no stop rule has
        // fired, and "submit" otherwise; this matches the branch taken in NextBtn's click handler.
        if (nowQuestion < allQuestion.size() && stopStats == 0) { // 如果不是最后一题且没有逻辑终止，显示为下一题
            NextBtn.setText("下一题");
        } else { // 否则显示为提交答卷
            NextBtn.setText("提交答卷");
        }

        // Each case sets the visibility of the shared widgets itself. A code with no case, such as
        // 005, leaves the previous question's views as they were.
        switch (questionTypevalue) {
            case "001": // 单选题
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                AnswerListView.setVisibility(View.VISIBLE);
                editAnswer.setVisibility(View.GONE);
                imageListView.setVisibility(View.GONE);
                QuestionTitle.setText(allQuestion.get(nowQuestionId).getQuestionTitleStr());
                // A fresh selection list is made before the adapter is built, so the adapter and
                // RadioButtonList work on the same instance and no choice carries over from the
                // last question.
                listStr = null;
                listStr = new ArrayList<QuestionOptionDetailBean >();
                AnswerListView
                        .setAdapter(new AnswerListViewAdapter(QuestionMain.this, detailList,
                                questionTypevalue, listStr));
                sortTextView.setVisibility(View.GONE);
                break;
            case "002": // 多选题
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                imageListView.setVisibility(View.GONE);
                AnswerListView.setVisibility(View.VISIBLE);
                editAnswer.setVisibility(View.GONE);
                QuestionTitle.setText(allQuestion.get(nowQuestionId).getQuestionTitleStr());
                listStr = null;
                listStr = new ArrayList<QuestionOptionDetailBean >();
                AnswerListView
                        .setAdapter(new AnswerListViewAdapter(QuestionMain.this, detailList, questionTypevalue, listStr));
                sortTextView.setVisibility(View.GONE);
                break;
            case "003": // 填空题
                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                imageListView.setVisibility(View.GONE);
                AnswerListView.setVisibility(View.GONE);
                editAnswer.setVisibility(View.VISIBLE);
                sortTextView.setVisibility(View.GONE);
                QuestionTitle.setText(allQuestion.get(
                        nowQuestionId).getQuestionTitleStr());
                if (allQuestion.get(nowQuestionId)
                        .getQuestionInputMinSize() == 0) {
                    // A QuestionInputMinSize of 0 switches the answer field to numeric input;
                    // nothing here switches it back for later questions.
                    editAnswer.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
            case "004": // 数值
                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                imageListView.setVisibility(View.GONE);
                AnswerListView.setVisibility(View.GONE);
                editAnswer.setVisibility(View.VISIBLE);
                sortTextView.setVisibility(View.GONE);
                QuestionTitle.setText(allQuestion.get(
                        nowQuestionId).getQuestionTitleStr());
                if (allQuestion.get(nowQuestionId)
                        .getQuestionInputMinSize() == 0) {
                    editAnswer.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
            case "008": // 语音
                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.VISIBLE);
                // Resets the button text and state so playback of a new voice question starts over
                // instead of resuming the old one.
                tv_start_voice.setText("开始播放"); // 新的语音题从头播放
                playerStatus = 0;
                QuestionTitle.setVisibility(View.VISIBLE);
                QuestionTitle.setText(allQuestion.get(
                        nowQuestionId).getQuestionTitleStr());
                editAnswer.setVisibility(View.GONE);
                sortTextView.setVisibility(View.GONE);
                imageListView.setVisibility(View.GONE);
                AnswerListView.setVisibility(View.VISIBLE);
                listStr = null;
                listStr = new ArrayList<QuestionOptionDetailBean >();
                AnswerListView.setAdapter(new AnswerListViewAdapter(QuestionMain.this, detailList,
                        questionTypevalue, listStr));
                break;
            case "009"://视频
                // The video area and start label are shown, but playback waits for a tap on
                // tv_start_video.
                vv_video.setVisibility(View.VISIBLE);
                fl_start_player.setVisibility(View.VISIBLE);
                tv_start_video.setVisibility(View.VISIBLE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                QuestionTitle.setText(allQuestion.get(nowQuestionId).getQuestionTitleStr());
                editAnswer.setVisibility(View.GONE);
                sortTextView.setVisibility(View.GONE);
                imageListView.setVisibility(View.GONE);
                AnswerListView.setVisibility(View.VISIBLE);
                listStr = null;
                listStr = new ArrayList<QuestionOptionDetailBean >();
                AnswerListView.setAdapter(new AnswerListViewAdapter(QuestionMain.this, detailList,
                        questionTypevalue, listStr));
                break;
            case "011": // 矩阵单选题

                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                imageListView.setVisibility(View.GONE);
                AnswerListView.setVisibility(View.VISIBLE);
                editAnswer.setVisibility(View.GONE);
                sortTextView.setVisibility(View.GONE);
                QuestionTitle.setText(allQuestion.get(nowQuestionId)
                        .getQuestionTitleStr());

                // The matrix adapter gets a fresh answerValueList plus the question id;
                // matrixRadioQuestion later reads the "row,option" strings it collects.
                answerValueList = null;
                answerValueList = new ArrayList<String>();
                AnswerListView
                        .setAdapter(new MatrixAdapter(QuestionMain.this, matrixDetailList,
                                detailList, questionTypevalue,
                                answerValueList, nowQuestionId));
                break;
            case "012": // 矩阵多选择

                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                imageListView.setVisibility(View.GONE);
                AnswerListView.setVisibility(View.VISIBLE);
                editAnswer.setVisibility(View.GONE);
                sortTextView.setVisibility(View.GONE);
                QuestionTitle.setText(allQuestion.get(nowQuestionId)
                        .getQuestionTitleStr());
                // Gathers the option ids from this question's jump rules and hands them to the
                // matrix-multiple adapter with the shared answer list.
                ArrayList<String> logicList = new ArrayList<String>();
                for (int i = 0; i < logicBean.size(); i++) {
                    if (logicBean.get(i).SubjectID == nowQuestionId) {
                        String logic = logicBean.get(i).QODID;
                        logicList.add(logic);
                    }
                }

                answerValueList.clear();
                answerValueList = null;
                answerValueList = new ArrayList<String>();
                AnswerListView.setAdapter(new MatrixCheckAdapter(
                        QuestionMain.this, matrixDetailList, detailList, logicList,
                        answerValueList));
                break;
            case "014": // 多意见

                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                progressBarRel.setFocusable(true);
                QuestionTitle.setVisibility(View.VISIBLE);
                imageListView.setVisibility(View.GONE);
                AnswerListView.setVisibility(View.VISIBLE);
                editAnswer.setVisibility(View.GONE);
                sortTextView.setVisibility(View.GONE);

                QuestionTitle.setFocusable(true);
                QuestionTitle.setText(allQuestion.get(nowQuestionId)
                        .getQuestionTitleStr());

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // listStr is not replaced here, and the raw numeric type code plus the input
                // method manager go to the adapter. AskForMore reads the typed text straight from
                // the row views, not from listStr.
                AnswerListView.setAdapter(new AskForMoreAdapter(QuestionMain.this,detailList,questionTypeId, listStr,imm));
                break;
            case "020": // 百分比

                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                imageListView.setVisibility(View.GONE);
                AnswerListView.setVisibility(View.VISIBLE);
                editAnswer.setVisibility(View.GONE);
                sortTextView.setVisibility(View.GONE);

                QuestionTitle.setText(allQuestion.get(nowQuestionId)
                        .getQuestionTitleStr());
                InputMethodManager method = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                AnswerListView.setAdapter(new PercentageAdapter(QuestionMain.this, detailList,questionTypeId, listStr,method));
                break;
            case "016": // 排序

                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                imageListView.setVisibility(View.GONE);
                AnswerListView.setVisibility(View.VISIBLE);
                editAnswer.setVisibility(View.GONE);
                sortTextView.setVisibility(View.VISIBLE);

                QuestionTitle.setText(allQuestion.get(nowQuestionId)
                        .getQuestionTitleStr());
                // maxCount and sortTextView go to the adapter together with the shared selection
                // list, which sortingproblem later checks against QuestionInputMinSize.
                int count = allQuestion.get(nowQuestionId).maxCount;
                listStr = null;
                listStr = new ArrayList<QuestionOptionDetailBean >();
                AnswerListView.setAdapter(new AnswerListViewAdapter(QuestionMain.this, detailList, questionTypevalue, listStr, sortTextView,count));
                break;

            case "017": // 单选图片

                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                QuestionTitle.setText(allQuestion.get(nowQuestionId)
                        .getQuestionTitleStr());
                imageListView.setVisibility(View.VISIBLE);
                AnswerListView.setVisibility(View.VISIBLE);
                editAnswer.setVisibility(View.GONE);
                sortTextView.setVisibility(View.GONE);
                listStr = null;
                listStr = new ArrayList<QuestionOptionDetailBean >();
                AnswerListView.setAdapter(new AnswerListViewAdapter(QuestionMain.this, detailList,
                        questionTypevalue, listStr));
                // The question's MedaiUrl is the picture shown above the options, loaded with the
                // shared display options.
                String imageurl = allQuestion.get(nowQuestionId).MedaiUrl;
                ImageLoader.getInstance().displayImage(imageurl,
                        imageListView, options);
                break;
            case "018": // 图片多选

                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                QuestionTitle.setText(allQuestion.get(nowQuestionId)
                        .getQuestionTitleStr());
                imageListView.setVisibility(View.VISIBLE);
                AnswerListView.setVisibility(View.VISIBLE);
                editAnswer.setVisibility(View.GONE);
                sortTextView.setVisibility(View.GONE);
                listStr = null;
                listStr = new ArrayList<QuestionOptionDetailBean >();
                AnswerListView.setAdapter(new AnswerListViewAdapter(QuestionMain.this, detailList,
                        questionTypevalue, listStr));
                String imageurl1 = allQuestion.get(nowQuestionId).MedaiUrl;
                ImageLoader.getInstance().displayImage(imageurl1,
                        imageListView, options);

                break;
            case "019": // 图片填空

                tv_start_video.setVisibility(View.GONE);
                fl_start_player.setVisibility(View.GONE);
                vv_video.setVisibility(View.GONE);
                tv_start_voice.setVisibility(View.GONE);
                QuestionTitle.setVisibility(View.VISIBLE);
                imageListView.setVisibility(View.VISIBLE);
                AnswerListView.setVisibility(View.GONE);
                editAnswer.setVisibility(View.VISIBLE);
                editAnswer.setFocusable(true);
                sortTextView.setVisibility(View.GONE);
                QuestionTitle.setText(allQuestion.get(nowQuestionId)
                        .getQuestionTitleStr());
                if (allQuestion.get(nowQuestionId)
                        .getQuestionInputMinSize() == 0) {
                    editAnswer.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                }
                String imageurl2 = allQuestion.get(nowQuestionId).MedaiUrl;
                ImageLoader.getInstance().displayImage(imageurl2,
                        imageListView, options);
                break;
        }
    }

    /**
     * 保存xml至sd卡
     */
    public void saveFile(String jsonData) {
        // Writes to CarResearch/QuesstionComplate/<qid>.xml under the SD card path; the content is
        // the JSON built in back() despite the extension, and redFileJsonData and submitSuccess
        // use the same path.
        Log.e("保存的jsonData", jsonData);
        FileUtil.saveStreamAsFile(jsonData, SDCardTool.getSDCardPath()
                + "/CarResearch/QuesstionComplate/"
                + qid + ".xml");
    }

    /**
     * 读取xml文件后获得数据
     *
     * @return 返回数据
     */
    public List<ArrayList<QuestionBean>> redFileJsonData() {
        // Reads the resume file written by back(). Besides returning the saved answers, it sets
        // XMLNowQuestion from "FinishCount" and currentQuestionCount from "Count" as side effects.
        String jsonData = AppUtils.readFileToString(SDCardTool.getSDCardPath()
                + "/CarResearch/QuesstionComplate/"
                + qid + ".xml");
        System.out.println(jsonData);
        Log.e("XML读取的数据：", jsonData);
        ArrayList<ArrayList<QuestionBean>> allAnswerlistmost = new ArrayList<ArrayList<QuestionBean>>(); // 答案的依次的集合
        // A null or empty file returns an empty list and leaves both position fields unchanged.
        if (jsonData != null && !"".equals(jsonData)) {
            JSONObject jsonAnswerReturn = null;

            try {
                jsonAnswerReturn = new JSONObject(jsonData);
                if (jsonAnswerReturn != null) {
                    XMLNowQuestion = jsonAnswerReturn.optInt("FinishCount");
                    currentQuestionCount = jsonAnswerReturn.optInt("Count");
                    JSONObject answerMain = jsonAnswerReturn
                            .optJSONObject("AnswerMain");
                    if (answerMain != null && !"".equals(answerMain)) {
                        int count = 0;
                        // AnswerMain is an object keyed "0", "1", and so on, each holding an
                        // array. getJSONArray throws if key "0" is missing, which lands in the
                        // catch and returns the empty list.
                        JSONArray jsonArry = answerMain.getJSONArray(String
                                .valueOf(count));
                        if (jsonArry != null && !"".equals(jsonArry)) {
                            while (jsonArry != null && !jsonArry.equals("")) {

                                ArrayList<QuestionBean> questionList = new ArrayList<QuestionBean>();

                                if (jsonArry != null) // 题目
                                {
                                    for (int f = 0; f < jsonArry.length(); f++) {
                                        // 该循环只代表一个题目
                                        JSONObject jsonObject2 = jsonArry
                                                .getJSONObject(f);
                                        if (jsonObject2 != null) {
                                            QuestionBean questionBean = new QuestionBean();
                                            questionBean.QuestionId = jsonObject2.optInt("questionId");
                                            questionBean.QuestionTitleStr = jsonObject2.optString("questionDesc");// 问题的题目
                                            questionBean.QOId = jsonObject2.optInt("QOId");

                                            // The shared options bean for this QOId has its detail
                                            // and matrix lists cleared before the saved answers
                                            // are rebuilt.
                                            QuestionOptionsBean optionBean = questionValueBeanMap.get(questionBean.QOId);
                                            JSONArray detailArray = jsonObject2.optJSONArray("QODesc");// 任何一道题中解析出选项的内容
                                            if (optionBean != null) {
                                                optionBean.detailIdList.clear();
                                                optionBean.matrixDetailList.clear();
                                            }
                                            if (detailArray != null) {
                                                for (int i = 0; i < detailArray.length(); i++) {
                                                    // 一个选项中来判断是不是矩阵的
                                                    JSONObject detailObject = detailArray.optJSONObject(i);
                                                    String matrixAnswer = detailObject.optString("matrixAnswer");

                                                    // A matrix answer is stored as "(row:option)". For
                                                    // "(12:34)", splitting on ':' gives "(12" and "34)";
                                                    // dropping the first character gives row QOHDID 12,
                                                    // and dropping the last gives option QODID 34. Both
                                                    // are tagged with the question's QOId.
                                                    if (matrixAnswer != null && !"".equals(matrixAnswer)) { // 矩阵的选择题
                                                        QuestionOptionDetailBean detailbean = new QuestionOptionDetailBean();
                                                        MatrixDetailBean matrixBean = new MatrixDetailBean();
                                                        String[] str = matrixAnswer
                                                                .split(":");
                                                        // 存着答案的的ID
                                                        detailbean.QODID = Integer.valueOf(str[1].substring(0,str[1].length() - 1));
                                                        matrixBean.QOHDID = Integer.valueOf(str[0].substring(1));
                                                        detailbean.QOID = matrixBean.QOID = questionBean.QOId;
                                                        questionBean.answerDetailList.add(detailbean);
                                                        questionBean.marixDetailBeanList.add(matrixBean);
                                                    } else { // 单选，多选
                                                        QuestionOptionDetailBean detailbean = new QuestionOptionDetailBean();
                                                        detailbean.QODID = detailObject.optInt("QODId");
                                                        detailbean.QOID = questionBean.QOId;
                                                        detailbean.QODContent = detailObject.optString("QODDesc");
                                                        questionBean.answerDetailList.add(detailbean);
                                                    }
                                                }
                                            }

                                            // Each element is an object keyed by its own index,
                                            // e.g. [{"0":"a"},{"1":"b"}] gives ["a","b"].
                                            // optString yields the element's JSON text, which is
                                            // parsed again; an empty object written for a blank
                                            // value comes back as "".
                                            JSONArray blankFillingAnswer = jsonObject2
                                                    .optJSONArray("BlankFilling");// 填空的题的内容

                                            if (blankFillingAnswer != null && !"".equals(blankFillingAnswer)) {

                                                ArrayList<String> list = new ArrayList<String>();
                                                for (int i = 0; i < blankFillingAnswer
                                                        .length(); i++) {
                                                    String str = blankFillingAnswer
                                                            .optString(i);
                                                    JSONObject jo = new JSONObject(
                                                            str);
                                                    String value = jo.optString(String
                                                            .valueOf(i));
                                                    list.add(value);
                                                }
                                                questionBean.questionAnswerList.addAll(list);
                                            }
                                            // questionList is appended to the result once for
                                            // every question parsed in the array, matching how the
                                            // answer paths store one bean per entry.
                                            questionList.add(questionBean);
                                            allAnswerlistmost.add(questionList);
                                        }
                                    }
                                }
                                // Advances to the next numeric key and stops at the first gap, so
                                // keys must be consecutive from "0".
                                count++;
                                if (!answerMain.has(String.valueOf(count))) {
                                    break;
                                }
                                jsonArry = answerMain.optJSONArray(String.valueOf(count));
                            }
                        }


                    }
                }
            } catch (JSONException e) {
                // A parse error is only logged; the answers parsed before it are still returned.
                e.printStackTrace();
            }
        }
        return allAnswerlistmost;
    }

    /**
     * 单选
     */
    private void RadioButtonList() {

        // Handles single-choice types 001, 008, 009 and 017, where only the first selected option
        // is used. An empty selection only shows a toast, so the question stays put and Next takes
        // back its progress step.
        if (listStr.size() > 0) {

            List<SubjectLogicBean> logicForQIDList = new ArrayList<SubjectLogicBean>(); // 与所选答案有关的逻辑
            int i = 0;
            // Keeps the rules whose option id string equals the chosen option's id, whichever
            // question they belong to.
            for (i = 0; i < logicBean.size(); i++) {
                if (String.valueOf(listStr.get(0).QODID).equals(logicBean.get(i).QODID)) { // 空或"null"的选项ID不匹配
                    logicForQIDList.add(logicBean.get(i));
                }
            }

            // 当前题号小于总的题数 即不是最后一道题时
            if (nowQuestion < allQuestion.size()) {
                QuestionBean bean = allQuestion.get(nowQuestionId);
                bean.answerDetailList = null;
                bean.answerDetailList = new ArrayList<QuestionOptionDetailBean >();
                bean.answerDetailList.addAll(listStr);
                ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
                list.add(bean);
                allAnswer.add(list);
                Log.e("现在总共的结果数:", "现在总共的结果数:" + allAnswer.size());
            }

            // Stays true unless a 001 rule jumps, so a stop rule, or a rule list handed to
            // jumpIdListAdd, still falls through to nextQuestion below.
            boolean isDefaultJump = true; // 是否是默认跳转的
            if (logicForQIDList != null && logicForQIDList.size() > 0) {
                for (i = 0; i < logicForQIDList.size(); i++) {
                    SubjectLogicBean bean = logicForQIDList.get(i);
                    if (jumpIdList.size() > 0) {
                        // With jumps already pending, the rules go to jumpIdListAdd. For this
                        // question type it pushes the first rule's target to the front and runs
                        // once per matching rule.
                        jumpIdListAdd(logicForQIDList);
                    } else {
                        if ("001".equals(bean.LogicType)) {
                            // The rule's QODID already equals the chosen id's digits, so parseInt
                            // gives that id back and this test repeats the filter above.
                            int qodid = Integer.parseInt(bean.QODID);
                            if (qodid == listStr.get(0).QODID) {
                                // A direct jump only moves nowQuestionId and nowQuestion; the
                                // redraw comes from the SonThread posted at the end.
                                nowQuestionId = bean.NextSubjectId;
                                System.out.println("下一题将要跳NextSubjectId："+bean.NextSubjectId);
                                nowQuestion = allQuestion.get(nowQuestionId).Serialnumber;
                                isDefaultJump = false;
                            }
                        } else if ("002".equals(bean.LogicType)) {
                            // 002 and 003 submit at once and differ only in the IsScored flag that
                            // submitAnswer derives from stopStats.
                            stopStats = 1; // 直接停止提交问卷
                            submitAnswer();
                        } else if ("003".equals(bean.LogicType)) {
                            stopStats = 2; // 题面不继续
                            submitAnswer();
                        }
                    }
                }
            } else {

                // With no matching rule the plain sequence applies; nextQuestion also redraws, so
                // the flag is cleared to avoid advancing twice.
                nextQuestion();
                isDefaultJump = false;

            }

            if (isDefaultJump) { // 没有任何跳转时， 跳下一个
                nextQuestion();
            }

            listStr = null;
            listStr = new ArrayList<QuestionOptionDetailBean >();
            Log.e("清理后的listStr", "清理后的listStr" + listStr.size());

            System.out.println("下一题将要跳nowQuestionId："+nowQuestionId);
            // Posts the new question's type so the handler updates the progress marker and
            // redraws.
            executor.execute(new SonThread());
        } else {
            Toast.makeText(getApplicationContext(), "请选择一个答案", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 下一题
     */
    private void nextQuestion() {
        // Without pending jumps, moves to the question whose Serialnumber is one more than the
        // current one. For example, serial 4 looks for serial 5.
        if (jumpIdList == null || jumpIdList.size() <= 0) {
            nowQuestion = allQuestion.get(nowQuestionId).Serialnumber; // 当前选择的
            nowQuestion++;

            // Scans every entry; if several share the serial the last one found wins, and if none
            // matches nowQuestionId stays unchanged.
            for (Integer i : allQuestion.keySet()) {
                if (allQuestion.get(i).Serialnumber == nowQuestion) {
                    nowQuestionId = allQuestion.get(i).QuestionId;
                }
            }

            judgeQuestion(Integer.valueOf(allQuestion.get(nowQuestionId).QuestionType));
        } else {

            // With pending jumps, walks the list from the end and draws each target, but removes
            // only index 0, so it always lands on the first entry. For example, [7, 9] draws 9
            // then 7, ends on question 7 and leaves [9].
            for (int i = jumpIdList.size() - 1; i >= 0; i--) {
                nowQuestionId = jumpIdList.get(i);
                judgeQuestion(Integer.valueOf(allQuestion.get(nowQuestionId).QuestionType));
                nowQuestion = allQuestion.get(nowQuestionId).Serialnumber; // 当前选择的
                if (i == 0) {
                    jumpIdList.remove(i);
                }
            }
        }
    }

    /**
     * 多选
     */
    private void Checkproblem() {
        // Handles multi-choice types 002 and 018. A nonzero QuestionInputMinSize acts as the
        // maximum number of choices, and 0 means no maximum; at least one choice is always needed.
        if (allQuestion.get(nowQuestionId).getQuestionInputMinSize() != 0) {
            System.out.println("只可以选择的最大数为 "
                    + allQuestion.get(nowQuestionId).getQuestionInputMinSize());
            // With a maximum of 3, choosing 4 gets the "at most" toast, choosing 0 gets the "at
            // least one" toast, and choosing 1 to 3 continues.
            if (listStr.size() <= allQuestion.get(nowQuestionId)
                    .getQuestionInputMinSize()) {
                if (listStr.size() <= allQuestion.get(nowQuestionId)
                        .getQuestionInputMinSize() && listStr.size() != 0) {
                    checkJumpQuestion();
                } else {
                    Toast.makeText(getApplicationContext(), "至少选择1个选项",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "最多选择"
                        + allQuestion.get(nowQuestionId)
                        .getQuestionInputMinSize() + "个选项", Toast.LENGTH_SHORT)
                        .show();
            }

        } else {
            System.out.println("没有逻辑 QuestionInputMinSize等于 "
                    + allQuestion.get(nowQuestionId).getQuestionInputMinSize());
            if (listStr.size() > 0) {
                checkJumpQuestion();
            } else {
                Toast.makeText(getApplicationContext(), "请至少选择一个选项",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 多选跳转的题面
     */
    private void checkJumpQuestion() {
        // Unlike the single-choice path, rules are matched by question id, and jumpIdListAdd then
        // matches them against every selected option.
        List<SubjectLogicBean> logicForQIDList = new ArrayList<SubjectLogicBean>();// 当前题目的逻辑

        for (int i = 0; i < logicBean.size(); i++) {
            if (logicBean.get(i).SubjectID == nowQuestionId) {

                logicForQIDList.add(logicBean.get(i));
            }
        }

        // 当前题号小于总的题数 即不是最后一道题时
        if (nowQuestion < allQuestion.size()) {
            // The selections are added to the bean's existing answer list instead of replacing it,
            // and the bean is recorded only while the current serial is below the question count.
            ArrayList<QuestionBean> mm = new ArrayList<QuestionBean>();
            QuestionBean bean = allQuestion.get(nowQuestionId);
            for (QuestionOptionDetailBean detailbean : listStr) {
                bean.answerDetailList.add(detailbean);
            }
            mm.add(bean);
            allAnswer.add(mm);
            Log.e("现在总共的结果数:", "现在总共的结果数:" + allAnswer.size());
        }

        if (logicForQIDList != null && logicForQIDList.size() > 0) {
            jumpIdListAdd(logicForQIDList);
        }

        // nextQuestion consumes whatever jumpIdListAdd queued, or falls back to the next serial.
        // listStr is replaced afterwards because the posted task only reads nowQuestionId.
        nextQuestion();
        executor.execute(new SonThread());
        listStr = null;
        listStr = new ArrayList<QuestionOptionDetailBean >();
    }

    /**
     * Turns matched rules into queued jumps, stored option lists or immediate submits. Only the
     * multi-choice types 002 and 018 look at each selected option; any other type just queues the
     * first rule's target.
     */
    void jumpIdListAdd(List<SubjectLogicBean> logicList) {
        QuestionBean bean = allQuestion.get(nowQuestionId);
        if ("002".equals(bean.QuestionType)
                || "018".equals(bean.QuestionType)) {
            if (listStr != null && listStr.size() > 0) {
                int a = 0;
                // Checks every selected option against every rule. For example, with options 11
                // and 13 chosen and 001 rules 11→5 and 13→8, the list becomes [5, 8]; nextQuestion
                // then lands on 5 and keeps 8 for later.
                for (int i = 0; i < listStr.size(); i++) {
                    for (int j = 0; j < logicList.size(); j++) {

                        int QODID = listStr.get(i).QODID;

                        String LQODID = logicList.get(j).QODID;

                        if ("001".equals(logicList.get(j).LogicType)) {

                            if (LQODID != null && !"".equals(LQODID)) {
                                if (LQODID.equals(QODID + "")) {

                                    SubjectLogicBean subjectLogicBean = logicList
                                            .get(j);
                                    // a counts the jumps added in this call, so new targets sit at
                                    // the front in selection order, ahead of entries already
                                    // pending.
                                    jumpIdList
                                            .add(a, subjectLogicBean.NextSubjectId);
                                    a++;
                                }
                            }

                        } else if ("005".equals(logicList.get(j).LogicType)) {// 选项所选中的QODID去指向跳转的题面 保存

                            // The target question will offer exactly the options chosen here.
                            int nextId = logicList.get(j).NextSubjectId; // 跳转的下一题
                            ArrayList<QuestionOptionDetailBean> detailList2 = new ArrayList<QuestionOptionDetailBean>();

                            detailList2.addAll(listStr);

                            checkDetailOptionMap.put(nextId, detailList2);

                        } else if ("006".equals(logicList.get(j).LogicType)) { // 选项未所选中的QODID去指向跳转的题面，保存
                            int nextId = logicList.get(j).NextSubjectId; // 跳转的下一题

                            // The target question will offer the options of this question that
                            // were not chosen. contains relies on QuestionOptionDetailBean
                            // equality to tell chosen options apart.
                            ArrayList<QuestionOptionDetailBean> detailList = getDetailListFormQuestionId(nowQuestionId);

                            ArrayList<QuestionOptionDetailBean> detailList2 = new ArrayList<QuestionOptionDetailBean>();

                            for (int k = 0; k < detailList.size(); k++) {
                                if (!listStr.contains(detailList.get(k))) {
                                    detailList2.add(detailList.get(k));
                                }
                            }

                            checkDetailOptionMap.put(nextId, detailList2);


                        } else if ("002".equals(logicList.get(j).LogicType)) {
                            // The stopStats == 0 test ensures that a second matching option cannot
                            // submit again.
                            if (LQODID != null && LQODID.equals(QODID + "") && stopStats == 0) { // 选中该选项时只提交一次
                                stopStats = 1; // 直接停止提交问卷
                                submitAnswer();
                            }
                        } else if ("003".equals(logicList.get(j).LogicType)) { // 题面不继续
                            if (LQODID != null && LQODID.equals(QODID + "") && stopStats == 0) {
                                stopStats = 2; // 停止提交
                                submitAnswer();
                            }
                        }
                    }
                }
                for (int i = 0; i < logicList.size(); i++) {
                    String LQODID = logicList.get(i).QODID;

                    // A 001 rule whose option id is the literal "null" works as a fallback: its
                    // target goes to the end of the queue and the method returns at once.
                    if ("001".equals(logicList.get(i).LogicType)
                            && LQODID != null && LQODID.equals("null")) {
                        jumpIdList.add(logicList.get(i).NextSubjectId);
                        return;
                    }
                }
            }
        } else if (listStr != null && listStr.size() > 0) {
            // 非多选题只跳到第一条逻辑指向的题面
            SubjectLogicBean subjectLogicBean = logicList.get(0);
            // Inserted at index 0, so it is the very next target nextQuestion uses.
            jumpIdList.add(0, subjectLogicBean.NextSubjectId);
        }

    }

    /**
     * 填空题
     */
    private void Completion() {
        // Handles fill-in types 003 and 019. The trimmed text must be non-empty and at least
        // QuestionMinValue characters long; with a minimum of 5, "abc" only shows a toast.
        String valueStr = editAnswer.getText().toString().trim();
        if (!valueStr.equals("") && valueStr.length() > 0) {
            if (valueStr.length() < allQuestion.get(nowQuestionId).QuestionMinValue) {

                Toast.makeText(
                        getApplicationContext(),
                        "最少输入" + allQuestion.get(nowQuestionId).QuestionMinValue + "个字", Toast.LENGTH_LONG)
                        .show();
            } else {
                QuestionBean bean = allQuestion.get(nowQuestionId);
                // The text is appended to the bean's answer list. No jump rules are checked here,
                // so fill-in questions always go to the next serial.
                bean.questionAnswerList.add(valueStr);
                ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
                list.add(bean);
                allAnswer.add(list);
                nextQuestion();
                editAnswer.setText("");
                executor.execute(new SonThread());
            }

        } else {
            Toast.makeText(getApplicationContext(), "输入框内容不能为空",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 多意见
     */
    private void AskForMore() {
        // Reads the EditText in each child row currently laid out in the list. A count of 0 does
        // nothing, so the question stays and Next takes back its progress step.
        QuestionBean bean = allQuestion.get(nowQuestionId);
        int count = AnswerListView.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = AnswerListView.getChildAt(i);
                EditText edittext = (EditText) view
                        .findViewById(R.id.askformoreedittext);
                String s = edittext.getText().toString();
                // An empty field aborts the whole answer: the texts gathered so far are cleared
                // and the question is redrawn by the posted task.
                if (s.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "第" + (i + 1) + "个输入框为空", Toast.LENGTH_SHORT)
                            .show();
                    listStr = null;
                    listStr = new ArrayList<QuestionOptionDetailBean >();
                    bean.questionAnswerList.clear();
                    executor.execute(new SonThread());
                    return;
                } else {
                    bean.questionAnswerList.add(s);
                    // The bean is recorded and the screen advanced only after the last row has
                    // been read.
                    if (i >= count - 1) {
                        ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
                        list.add(bean);
                        allAnswer.add(list);
                        nextQuestion();
                    }
                }
            }
        }
    }

    /**
     * 百分比（矩阵填空）
     */
    private void percentage() {

        // Handles percentage type 020. Every visible field must be filled and the values must add
        // up to exactly 100.
        ArrayList<String> list = new ArrayList<String>();
        if (AnswerListView.getChildCount() > 0) {
            for (int i = 0; i < AnswerListView.getChildCount(); i++) {
                View view = AnswerListView.getChildAt(i);
                EditText editText = (EditText) view
                        .findViewById(R.id.percentageedittext);
                String value = editText.getText().toString();
                if (value.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "第" + (i + 1) + "个输入框为空", Toast.LENGTH_SHORT)
                            .show();
                    listStr = null;
                    listStr = new ArrayList<QuestionOptionDetailBean >();
                    return;
                } else {
                    list.add(value);
                }
            }
        }

        if (list.size() == AnswerListView.getChildCount()) {
            int count = 0;
            for (int k = 0; k < list.size(); k++) {
                System.out.println("百分比题的第" + k + "个数=" + list.get(k));
                // parseInt throws NumberFormatException for text that is not a whole number. For
                // example, 30 + 30 + 40 passes, while 30 + 30 + 30 = 90 shows the toast.
                int v = Integer.parseInt(list.get(k));
                count += v;
            }
            if (count != 100) {
                Toast.makeText(getApplicationContext(), "您输入的总和不等于100%",
                        Toast.LENGTH_SHORT).show();
                list.clear();
                return;
            }

            List<SubjectLogicBean> logicForQIDList = new ArrayList<SubjectLogicBean>();// 当前题目的逻辑

            for (int i = 0; i < logicBean.size(); i++) {
                if (logicBean.get(i).SubjectID == nowQuestionId) {

                    logicForQIDList.add(logicBean.get(i));
                }
            }

            // 当前题号小于总的题数 即不是最后一道题时
            if (nowQuestion < allQuestion.size()) {
                QuestionBean bean = allQuestion.get(nowQuestionId);
                // The typed values replace the bean's answer list, and the progress task is posted
                // at once instead of after moving.
                bean.questionAnswerList = list;
                ArrayList<QuestionBean> list1 = new ArrayList<QuestionBean>();
                list1.add(bean);
                allAnswer.add(list1);
                executor.execute(new SonThread());
                Log.e("现在总共的结果数:", "现在总共的结果数:" + allAnswer.size());
            }

            // When rules exist, only LogicType 001 changes the position, and each such rule
            // overwrites it in turn, so the last one wins; nextQuestion runs only when the
            // question has no rules.
            if (logicForQIDList != null && logicForQIDList.size() > 0) {
                for (int i = 0; i < logicForQIDList.size(); i++) {
                    SubjectLogicBean bean = logicForQIDList.get(i);
                    if (jumpIdList.size() > 0) {
                        jumpIdListAdd(logicForQIDList);
                    } else {
                        if ("001".equals(bean.LogicType)) {
                            nowQuestionId = bean.NextSubjectId; // 下一题将要跳的题面
                            System.out.println("下一题将要跳NextSubjectId："+bean.NextSubjectId);
                            nowQuestion = allQuestion.get(nowQuestionId).Serialnumber;
                        }
                    }
                }
            } else {
                nextQuestion();
            }
        }
    }


    /**
     * 排序
     */
    private void sortingproblem()
    {

        // QuestionInputMinSize is the exact number of items to rank when it is nonzero. With 3,
        // ranking 2 or 4 items gets a toast and 3 continues; with 0, any count, even none, is
        // accepted.
        if (listStr.size() < allQuestion.get(nowQuestionId)
                .getQuestionInputMinSize()) {
            Toast.makeText(
                    getApplicationContext(),
                    "必须编排"
                            + allQuestion.get(nowQuestionId).getQuestionInputMinSize()
                            + "个项", Toast.LENGTH_SHORT).show();
        } else if (listStr.size() > allQuestion.get(nowQuestionId)
                .getQuestionInputMinSize() && allQuestion.get(nowQuestionId).getQuestionInputMinSize() != 0) {
            Toast.makeText(
                    getApplicationContext(),
                    "只能编排"
                            + allQuestion.get(nowQuestionId).getQuestionInputMinSize()
                            + "个项", Toast.LENGTH_SHORT).show();
        } else if (allQuestion.get(nowQuestionId).getQuestionInputMinSize() >= 0) {
            if (listStr.size() <= allQuestion.get(nowQuestionId)
                    .getQuestionInputMinSize() || allQuestion.get(nowQuestionId).getQuestionInputMinSize() == 0) {
                List<SubjectLogicBean> logicForQIDList = new ArrayList<SubjectLogicBean>();// 当前题目的逻辑

                for (int i = 0; i < logicBean.size(); i++) {
                    if (logicBean.get(i).SubjectID == nowQuestionId) {
                        logicForQIDList.add(logicBean.get(i));
                    }
                }

                // 当前题号小于总的题数 即不是最后一道题时
                if (nowQuestion < allQuestion.size()) {
                    // Ranked items are added in the order the adapter recorded them, and the bean
                    // is recorded only while the current serial is below the question count.
                    QuestionBean bean = allQuestion.get(nowQuestionId);
                    bean.answerDetailList.addAll(listStr);
                    ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
                    list.add(bean);
                    allAnswer.add(list);
                    Log.e("现在总共的结果数:", "现在总共的结果数:" + allAnswer.size());
                }
                if (logicForQIDList != null && logicForQIDList.size() > 0) {
                    for (int i = 0; i < logicForQIDList.size(); i++) {
                        SubjectLogicBean bean = logicForQIDList.get(i);
                        // A progress task is posted once per rule, before that rule moves the
                        // position.
                        executor.execute(new SonThread());
                        if (jumpIdList.size() > 0) {
                            jumpIdListAdd(logicForQIDList);
                        } else {
                            if ("001".equals(bean.LogicType)) {
                                nowQuestionId = bean.NextSubjectId; // 下一题将要跳的题面
                                System.out.println("下一题将要跳NextSubjectId："+bean.NextSubjectId);
                                nowQuestion = allQuestion.get(nowQuestionId).Serialnumber;
                            }
                        }
                    }
                } else {
                    nextQuestion();
                    executor.execute(new SonThread());
                }
            }
            listStr = null;
            listStr = new ArrayList<QuestionOptionDetailBean >();
        }
    }

    /**
     * Reached through UIHandler from the share callbacks. onError sets what to 1 and onCancel sets
     * it to 0, so a cancel only closes the popup.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // 只有分享完成（onComplete 置 arg1 为 1）才加积分，与回调和 onResume 的先后无关
        if (isAddPoint && msg.arg1 == 1) {
            addPoint();
        }
        // Cleared after any outcome, so a later callback cannot award points for the same tap.
        isAddPoint = false;
        if (msg.what == 1) {
            Toast.makeText(QuestionMain.this, "分享失败", Toast.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // The cancel case carries no arg1, so handleMessage neither awards points nor shows the
        // failure toast.
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        // arg1 = 1 is the only signal that lets handleMessage award points; the platform and
        // action go along in obj and arg2.
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * 附带数据的提交答案
     */
    public String submitAnswer() {
        // Builds a single-quoted, JSON-like request containing the questionnaire id, user id,
        // start time and one {'subjectid','key'} item per stored answer. It shows the loading
        // dialog, sends the request through SubmitAnswerNetHelper and returns the same string so
        // the caller can log it.
        boolean falg = true;
        if (stopStats == 2) { // falg为false表示题面不继续
            falg = false;
        }
        StringBuffer inData = new StringBuffer();
        inData.append("{'ActionName':'SubmitISEQAnswer','Pars':{'IsScored':'"
                + falg + "','ISEQAnswer':{'qid':" + qid + ",'uid':" + "'"
                + UserInfoUtils.getInstance(QuestionMain.this).getUserId() + "'" + ","
                + "'QStartTime':" + "'" + startTime + "'" + ","
                + "'Answer':null," + "'Answers':[");

        // A comma is added only between outer entries; each entry normally holds one bean.
        for (int id = 0; id < allAnswer.size(); id++) {
            ArrayList<QuestionBean> qvBean = allAnswer.get(id);
            for (int temp = 0; temp < qvBean.size(); temp++) {
                // Type and QOId come from allQuestion by id, because beans rebuilt from the resume
                // file may lack them, while the answers come from the stored bean.
                QuestionBean bean = allQuestion.get(qvBean.get(temp).QuestionId);
                // For option types the key joins the chosen QODIDs that belong to this question's
                // QOId. For example, options 4 and 7 give '4,7'.
                if ("008".equals(bean.QuestionType)
                        || "009".equals(bean.QuestionType)
                        || "001".equals(bean.QuestionType)
                        || "017".equals(bean.QuestionType)
                        || "016".equals(bean.QuestionType)
                        || "018".equals(bean.QuestionType)
                        || "002".equals(bean.QuestionType)) {
                    ArrayList<QuestionOptionDetailBean > detailList = qvBean
                            .get(temp).answerDetailList;
                    String str = "";
                    for (int j = 0; j < detailList.size(); j++) {
                        if (bean.QOId == detailList.get(j).QOID) {
                            if (j >= detailList.size() - 1) {
                                str += detailList.get(j).QODID;
                            } else {
                                str += detailList.get(j).QODID + ",";
                            }
                        }
                    }
                    inData.append("{'subjectid':" + qvBean.get(temp).QuestionId
                            + ",'key':" + "'" + str + "'" + "}");
                } else if (!"011".equals(bean.QuestionType)
                        && !"012".equals(bean.QuestionType)) {
                    // Text answers are joined with commas and quoted by JSONObject.quote, which
                    // adds double quotes and escapes the content. For example, ["a","b"] gives
                    // "a,b".
                    ArrayList<String> answer = qvBean.get(temp).questionAnswerList;
                    String str = "";
                    for (int j = 0; j < answer.size(); j++) {
                        if (j >= answer.size() - 1) {
                            str += answer.get(j);
                        } else {
                            str += answer.get(j) + ",";
                        }
                    }
                    inData.append("{'subjectid':" + qvBean.get(temp).QuestionId
                            + ",'key':" + JSONObject.quote(str) + "}");
                } else {
                    ArrayList<QuestionOptionDetailBean > detailList = qvBean
                            .get(temp).answerDetailList;
                    ArrayList<MatrixDetailBean> matrixlist = qvBean.get(temp).marixDetailBeanList;
                    // Matrix keys pair each option with a row as "(QOHDID:QODID)". c counts
                    // options from another QOId so the row index can be shifted back; for options
                    // [x from another question, a, b] and rows [r0, r1], x is skipped, then a
                    // pairs with r0 and b with r1.
                    String str = "";
                    int c = 0;
                    for (int i = 0; i < detailList.size(); i++) {
                        int s = i;
                        if (detailList.get(i) != null) {
                            if (bean.QOId == detailList.get(i).QOID) {
                                if (detailList.size() > matrixlist.size()) {
                                    s = i - c;
                                }
                                if (bean.QOId == matrixlist.get(s).QOID) {
                                    if (i >= detailList.size() - 1) {
                                        str += "(" + matrixlist.get(s).QOHDID
                                                + ":" + detailList.get(i).QODID
                                                + ")";
                                    } else {
                                        str += "(" + matrixlist.get(s).QOHDID
                                                + ":" + detailList.get(i).QODID
                                                + ")" + ",";
                                    }
                                }

                            } else {
                                c++;
                            }
                        }
                    }

                    inData.append("{'subjectid':" + qvBean.get(temp).QuestionId
                            + ",'key':" + "'" + str + "'" + "}");
                }
            }
            // Outer entries are separated by commas, with none after the last.
            if (id < allAnswer.size() - 1) {
                inData.append(",");
            }
        }
        inData.append("]}}}");

        Log.i("submitAnswer", inData.toString());
        showLoadingDialog("加载中...");
        requestNetData(new SubmitAnswerNetHelper(NetHeaderHelper.getInstance(),
                QuestionMain.this, inData.toString()));
        return inData.toString();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_question_main;
    }

    @Override
    protected void initPageView() {
        // Binds every widget this class uses; the casts must match the view types declared in
        // activity_question_main.
        framelayout = (LinearLayout) findViewById(R.id.framelayout);
        qingwashouImg = (ImageView) findViewById(R.id.qingwashouImg);
        AnswerListView = (NoScrollListView) findViewById(R.id.AnswerListView);
        UpBtn = (Button) findViewById(R.id.UpBtn);
        NextBtn = (Button) findViewById(R.id.NextBtn);
        leftLin = (LinearLayout) findViewById(R.id.leftLin);
        progressBarRel = (RelativeLayout) findViewById(R.id.progressBarRel);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imageListView = (ImageView) findViewById(R.id.imageListView);
        sortTextView = (TextView) findViewById(R.id.sortTextView);
        QuestionTitle = (TextView) findViewById(R.id.quesstionTitle);
        editAnswer = (EditText) findViewById(R.id.editAnswer);
        mScrollView = (ScrollView) findViewById(R.id.mScrollView);
        menulayout = (LinearLayout) findViewById(R.id.menulayout);
        rightBtn = (LinearLayout) findViewById(R.id.rightBtn);

        tv_start_voice = (TextView) findViewById(R.id.tv_start_voice);
        vv_video = (VideoView) findViewById(R.id.vv_video);
        fl_start_player = (FrameLayout) findViewById(R.id.fl_start_player);
        tv_start_video = (TextView) findViewById(R.id.tv_start_video);
        iv_all_screen = (ImageView) findViewById(R.id.iv_all_screen);
    }

    private void play(String url) {

        try {
            // The one player is reused for every voice question, so it must be reset before a new
            // data source is set. prepare is synchronous and blocks until the stream is ready;
            // failures are only logged.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();//缓冲
            mediaPlayer.start();//开始播放

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void initPageViewListener() {
        // Tapping the question picture shows the same image in a full-screen overlay, and tapping
        // the overlay hides it again.
        imageListView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageLoader.getInstance().displayImage(allQuestion.get(nowQuestionId).MedaiUrl, iv_all_screen, options);
                iv_all_screen.setVisibility(View.VISIBLE);
            }
        });
        iv_all_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_all_screen.setVisibility(View.GONE);
            }
        });

        //开始观看视频
        tv_start_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start label is hidden before the URL check, so an empty URL shows only a
                // toast. A MediaController gives the video its own playback controls.
                tv_start_video.setVisibility(View.GONE);
                final String url = allQuestion.get(nowQuestionId).MedaiUrl;
                if (url == null || "".equals(url)) {
                    Toast.makeText(QuestionMain.this, "视频文件不存在", Toast.LENGTH_SHORT).show();
                    return;
                }

                //播放视频
                Uri uri = Uri.parse(url);
                vv_video.setMediaController(new MediaController(QuestionMain.this));
                vv_video.setVideoURI(uri);
                vv_video.start();
                vv_video.requestFocus();
            }
        });
        tv_start_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A three-state toggle: 0 plays from the start, 1 pauses only if the player is
                // actually playing, and 2 resumes from the paused position.
                final String url = allQuestion.get(nowQuestionId).MedaiUrl;
                if (url == null || "".equals(url)) {
                    Toast.makeText(QuestionMain.this, "音频文件不存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (playerStatus == 0) {

                    playerStatus = 1;
                    play(url);
                    tv_start_voice.setText("暂停播放");

                } else if (playerStatus == 1) {

                    if (mediaPlayer.isPlaying()) {

                        mediaPlayer.pause();
                        tv_start_voice.setText("开始播放");
                        playerStatus = 2;
                    }

                } else if (playerStatus == 2) {

                    mediaPlayer.start();
                    tv_start_voice.setText("暂停播放");
                    playerStatus = 1;
                }

            }
        });
        // 分享

        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The per-questionnaire flag defaults to true, so sharing earns points unless the
                // flag has been stored as false.
                SharedPreferences sp = getSharedPreferences(
                        Constant.shard_file, MODE_PRIVATE);
                boolean b = sp.getBoolean(qid + "", true);
                if (!b) {
                    isAddPoint = false;
                } else {
                    isAddPoint = true;
                }
                String url = "http://www.download.example/appdown.html";
                share = new SharePopupWindow(QuestionMain.this);
                share.setPlatformActionListener(QuestionMain.this);
                ShareModel model = new ShareModel();
                model.setImageUrl(Constant.wx_shard_img);
                model.setUrl(url);
                UserInfoBean bean = UserInfoUtils.getInstance(QuestionMain.this).getUserInfo();
                model.setTitle("这是我正在使用的一款App\"勤蛙\"答题还可以赚钱");
                // For an eleven-digit number, characters 4 to 7 are replaced by **** in the shared
                // text.
                String phone = bean.SMSTEL;
                if (phone != null && !"".equals(phone)) {
                    String tempPhone = phone.substring(3,7);
                    phone = phone.replace(tempPhone, "****");
                }
                model.setText("您的好友" + bean.USERNAME + "（" + phone + "）正在使用“勤蛙”答题，还可以赚钱！打开以下链接下载app，注册邀请码：" + bean.CODE + "，一起参与答题赚钱吧！");

                share.initShareParams(model);
                share.showShareWindow();
                share.showAtLocation(rightBtn, Gravity.CENTER, 0, 0);
            }
        });

        mScrollView.setOnTouchListener(new TouchListenerImpl());
        UpBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Undoes the last stored answer: that question gets fresh answer lists, is drawn
                // again, and is removed from allAnswer. Only the first bean of the last entry is
                // used.
                int answerSize = allAnswer.size();
                if (answerSize > 0) {
                    QuestionBean bean = allAnswer.get(answerSize - 1).get(0);
                    if (bean != null && !"".equals(bean)) {
                        nowQuestionId = bean.QuestionId;

                        bean.answerDetailList = null;
                        bean.answerDetailList = new ArrayList<QuestionOptionDetailBean >();
                        bean.questionAnswerList.clear();
                        QuestionBean bean1 = allQuestion.get(nowQuestionId);
                        // The question is drawn before the entry is removed and before nowQuestion
                        // is moved back to its serial. Clearing stopStats restores the normal Next
                        // path after a stop rule.
                        judgeQuestion(Integer.valueOf(bean1.QuestionType));
                        currentQuestionCount--;
                        nowQuestion = bean1.Serialnumber;
                        executor.execute(new SonThread());
                        allAnswer.remove(answerSize - 1);
                        NextBtn.setText("下一题");
                        stopStats = 0;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "无法上一题",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        NextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The count is raised before validation and lowered again if the question id did
                // not change, so rejected answers leave the progress untouched.
                currentQuestionCount++;
                if (nowQuestion < allQuestion.size() && stopStats == 0) {
                    int asked = nowQuestionId;
                    String value = allQuestion.get(nowQuestionId).getQuestionType();

                    System.out.println("按下下一题按钮时的getQuestionType"+value);

                    // Each validator records the answer and moves nowQuestionId only when the
                    // input passes; otherwise it shows a toast.
                    switch (value) {
                        case "001": // 单选
                            RadioButtonList();
                            break;
                        case "002": // 多选
                            Checkproblem();
                            break;
                        case "003": // 填空题
                            Completion();
                            break;
                        case "008": // 语音 单选
                            RadioButtonList();
                            break;
                        case "009"://视频 单选
                            RadioButtonList();
                            break;
                        case "011": // 矩阵单选题
                            matrixRadioQuestion();
                            break;
                        case "012": // 矩阵多选题
                            matrixCheckQuestion();
                            break;
                        case "014": // 多意见
                            AskForMore();
                            break;
                        case "020": // 百分比题
                            percentage();
                            break;
                        case "016": // 排序
                            sortingproblem();
                            break;
                        case "017": // 单选图片
                            RadioButtonList();
                            break;
                        case "018": // 图片多选
                            Checkproblem();
                            break;
                        case "019": // 图片填空
                            Completion();
                            break;
                    }
                    if (nowQuestionId == asked) { // 答案未通过检查，仍在本题，不计入进度
                        currentQuestionCount--;
                    }
                } else {

                    // On the last question, or after a stop rule, the answer is validated and
                    // stored by addAnswerEnd, and the request is built and sent only when that
                    // succeeds.
                    boolean b = addAnswerEnd();
                    if (b)// 最后一题的答案有效
                    {
                        executor.execute(new SonThread());
                        String result = submitAnswer(); // 提交答案
                        Log.e("result", result);

                    }
                }
            }

        });

        leftLin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();

            }
        });

        framelayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The overlay shown in process when the user has no points disappears on its first
                // tap.
                framelayout.setVisibility(View.GONE);
            }
        });

        AnswerListView.setOnItemClickListener(this);

    }

    public void matrixRadioQuestion() {
        // Handles matrix single-choice type 011. Each "row,option" entry holds a zero-based row
        // index and a one-based option index; for example, "2,3" selects the third row and the
        // third option. At least one entry per row is required.
        matrixDetailList.clear();
        matrixDetailList = null;
        matrixDetailList = new ArrayList<MatrixDetailBean>();

        ArrayList<MatrixDetailBean> matrix = getMatrixDetailFormQuestionId(nowQuestionId);
        if (answerValueList.size() >= matrix.size()) // 如果answerValueList 小于总的矩阵的行数时，表示没有全部选上
        {

            // 单选矩阵
            ArrayList<QuestionOptionDetailBean > detailList = getDetailListFormQuestionId(nowQuestionId);
            ArrayList<MatrixDetailBean> matrixdetailLists = getMatrixDetailFormQuestionId(nowQuestionId);
            for (int i = 0; i < answerValueList.size(); i++) {
                String[] array = answerValueList.get(i).split(",");
                QuestionOptionDetailBean bean = detailList.get(Integer.valueOf(array[1]) - 1);// answerValueList是以，分割，第一个是第几个单选框，第二个就是选项的ID
                listStr.add(bean);
                MatrixDetailBean matrixBean = matrixdetailLists.get(Integer.valueOf(array[0]));
                matrixDetailList.add(matrixBean);
            }

            // The bean's answer and matrix lists are replaced, so the i-th option pairs with the
            // i-th row when submitAnswer and back() write them out.
            QuestionBean bean = allQuestion.get(nowQuestionId);
            bean.answerDetailList = null;
            bean.answerDetailList = new ArrayList<QuestionOptionDetailBean >();
            bean.answerDetailList.addAll(listStr);

            bean.marixDetailBeanList = null;
            bean.marixDetailBeanList = new ArrayList<MatrixDetailBean>();
            bean.marixDetailBeanList.addAll(matrixDetailList);

            ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
            list.add(bean);
            allAnswer.add(list);
            answerValueList.clear();
            nextQuestion();
            executor.execute(new SonThread());


        } else {
            Toast.makeText(this, "您有一项未选择答案", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles matrix multiple-choice type 012. For each row index it scans the entries and clears
     * b if no entry names that row. For example, rows 0 to 2 with entries "0,1" and "2,0" fail
     * because row 1 has none.
     */
    public void matrixCheckQuestion() {
        boolean b = true;
        listStr = null;
        listStr = new ArrayList<QuestionOptionDetailBean >();

        matrixDetailList.clear();
        matrixDetailList = null;
        matrixDetailList = new ArrayList<MatrixDetailBean>();

        ArrayList<MatrixDetailBean> matrix = getMatrixDetailFormQuestionId(nowQuestionId);
        if (answerValueList.size() > 0) {
            for (int i = 0; i < matrix.size(); i++) {
                if (b) {
                    for (int j = 0; j < answerValueList.size(); j++) {
                        String[] array = answerValueList.get(j).split(",");
                        if (Integer.valueOf(array[0]) != i) {
                            if (j >= answerValueList.size() - 1) {
                                b = false;
                            }
                        } else {
                            break;
                        }

                    }
                }
            }
        } else {
            Toast.makeText(this, "您有一项未选择答案", Toast.LENGTH_SHORT).show();
        }

        if (answerValueList.size() > 0 && b) {
            ArrayList<QuestionOptionDetailBean > detailList = getDetailListFormQuestionId(nowQuestionId);
            ArrayList<MatrixDetailBean> matrixdetailLists = getMatrixDetailFormQuestionId(nowQuestionId);
            for (int i = 0; i < answerValueList.size(); i++) {

                String[] array = answerValueList.get(i).split(",");
                // Here the option part of the entry is read as a zero-based index into the
                // question's options.
                QuestionOptionDetailBean bean1 = detailList.get(Integer.valueOf(array[1]));
                listStr.add(bean1);
                MatrixDetailBean matrixBean = matrixdetailLists.get(Integer.valueOf(array[0]));
                matrixDetailList.add(matrixBean);
            }

            QuestionBean bean = allQuestion.get(nowQuestionId);
            // Options are added to the bean's existing answer list, while the matrix list is
            // replaced.
            bean.answerDetailList.addAll(listStr);
            bean.marixDetailBeanList = null;
            bean.marixDetailBeanList = new ArrayList<MatrixDetailBean>();
            bean.marixDetailBeanList.addAll(matrixDetailList);

            ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
            list.add(bean);
            allAnswer.add(list);

            answerValueList.clear();
            nextQuestion();
            executor.execute(new SonThread());


        } else {
            Toast.makeText(this, "您有一项未选择答案", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The player must exist before any voice question is drawn, and onDestroy relies on it.
        // allAnswer is static, so it is reset here so answers from another questionnaire do not
        // carry over.
        mediaPlayer = new MediaPlayer();
        allAnswer = null;
        allAnswer = new ArrayList<ArrayList<QuestionBean>>();
        UserInfoBean bean = UserInfoUtils.getInstance(QuestionMain.this).getUserInfo();
        if (bean.POINT == 0) {
            framelayout.setVisibility(View.VISIBLE);
        } else {
            framelayout.setVisibility(View.GONE);
        }

        ShareSDK.initSDK(this);
        startTime = TimeUtils.formatDateStr(new Date(), "yyyy/MM/dd HH:mm:ss"); // 当前的时间转换XX/XX/XX XX:XX:XX

        if (getIntent() != null) {
            qid = getIntent().getStringExtra("qid");
            try {
                UserInfoBean user = UserInfoUtils.getInstance(this).getUserInfo();
                String initData = "inData={'ActionName':'RetrieveQuestionnaire','Pars':{'QID':'"
                        + qid + "','UserID':'" + user.USERID + "','IsJudgeAnswered':'false'}}";
                // get() blocks until the download task finishes. If it is interrupted or fails,
                // the failure is only logged and the question maps stay unset.
                questionResultBean = new GetQuestionAsyncTask(this, "Loading...",
                        questionResultBean).execute(Constant.question_detail + initData)
                        .get();

                allQuestion = questionResultBean.questionMainBeansMap;
                detailBeanMap = questionResultBean.questionOptionDetailBeanMap;
                questionValueBeanMap = questionResultBean.questionValueBeanMap;
                logicBean = questionResultBean.subjectLogicEntitysList;
                matrixMap = questionResultBean.matrixDetailMap;
                Log.i("请求参数:", initData);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            Log.i("传过来的问卷ID:", qid);

            File file = new File(SDCardTool.getSDCardPath()
                    + "/CarResearch/QuesstionComplate/" + qid + ".xml");
            // With no resume file, the screen starts at the question whose Serialnumber is 1.
            if (null == file || !file.exists()) { // 无未完成的问题，从头开始

                System.out.println("从头开始做allQuestion.Size()="+allQuestion.size());

                for (Integer i : allQuestion.keySet()) {
                    if (allQuestion.get(i).Serialnumber == 1) {
                        nowQuestionId = i;
                    }
                }
                // If no question has serial 1, nowQuestionId is still 0 and the first key in the
                // map's iteration order is used instead.
                if (nowQuestionId == 0) {
                    for (Integer i : allQuestion.keySet()) {
                        nowQuestionId = i;
                        break;
                    }
                }
                judgeQuestion(Integer.valueOf(allQuestion.get(nowQuestionId).getQuestionType()));
            } else { // 有未完成的问题，xml转换
                System.out.println("之前有做过拆xml开始做");
                // Answers come from the file, and redFileJsonData has already set XMLNowQuestion
                // and currentQuestionCount. The posted task moves the progress marker and also
                // redraws, on top of the direct render below.
                allAnswer = redFileJsonData();
                nowQuestionId = XMLNowQuestion;
                nowQuestion = allQuestion.get(nowQuestionId).Serialnumber;
                Log.e("读好XML之后的起始数", "------>" + nowQuestion);
                Log.e("当前已回答问题为：","------>"+currentQuestionCount+"个");
                executor.execute(new SonThread()); // 设置进度条走到目前状态点
                judgeQuestion(Integer.valueOf(allQuestion.get(nowQuestionId).getQuestionType()));
            }
        }

    }

    /**
     * 提交成功后
     */
    public void submitSuccess() {
        // Deleting the resume file means the next visit to this questionnaire starts from the
        // first question.
        FileUtil.deleteFile(new File(SDCardTool.getSDCardPath()
                + "/CarResearch/QuesstionComplate/"
                + qid + ".xml")); // 删除以存在的文件
    }

    public void back() {
        // With nothing answered in this session, the answers are reloaded from the resume file so
        // that saving keeps them. This also restores currentQuestionCount from the file.
        if (allAnswer == null || allAnswer.size() < 1) {
            allAnswer = redFileJsonData();
        }
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                QuestionMain.this);
        customBuilder
                .setTitle("温馨提示O(∩_∩)O~")
                .setMessage("    确定要中断答题吗？下次任然从本题开始但是之前题目将无法返回！")
                .setNegativeButton("确定退出",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Builds the double-quoted JSON that redFileJsonData reads back:
                                // FinishCount is nowQuestionId while nowQuestion is between 0 and
                                // the question count, Count is the answered count, and AnswerMain
                                // maps "0", "1", and so on to arrays of answered beans.
                                StringBuffer jsonData = new StringBuffer();
                                jsonData.append("{");
                                jsonData.append("\"ActionName\": \"FinishQuestion\",");
                                jsonData.append("\" QID \": \"" + qid + "\",");
                                jsonData.append("\"IsJudgeAnswered\":false,");
                                if(nowQuestion >-1 && nowQuestion <= allQuestion.size()){
                                    jsonData.append("\"FinishCount\":" + nowQuestionId + ",");
                                }else {
                                    jsonData.append("\"FinishCount\":" + 0 + ",");
                                }
                                if(currentQuestionCount >-1 && currentQuestionCount <= allQuestion.size()){
                                    jsonData.append("\"Count\":" +currentQuestionCount + ",");
                                }else {
                                    jsonData.append("\"Count\":" + 0 + ",");
                                }
                                jsonData.append("\"AnswerMain\":{");
                                int flag = allAnswer.size();
                                if (flag != 0) {
                                    for (int k = 0; k < flag; k++) {
                                        jsonData.append("\"" + k + "\":");
                                        jsonData.append("[");
                                        for (int f = 0; f < allAnswer.get(
                                                k).size(); f++) {
                                            jsonData.append("{");
                                            jsonData.append("\"questionId\":\"");
                                            jsonData.append(allAnswer.get(k)
                                                    .get(f).QuestionId);
                                            jsonData.append("\"," );
                                            jsonData.append("\"questionDesc\":");
                                            jsonData.append(JSONObject.quote(allAnswer.get(k)
                                                    .get(f).QuestionTitleStr));
                                            jsonData.append("," );
                                            int qoid = allAnswer.get(k).get(f).QOId;

                                            String type = allAnswer.get(k).get(f).QuestionType;
                                            // Beans rebuilt by redFileJsonData get no QuestionType
                                            // there, so the type is looked up in allQuestion by
                                            // id.
                                            if(type == null){
                                                type = allQuestion.get(allAnswer.get(k).get(f).QuestionId).QuestionType;
                                            }
                                            // Option and matrix types with a QOId write their
                                            // chosen options; every other case, including a QOId
                                            // of 0, falls through to the BlankFilling text form.
                                            if (qoid > 0 && (type.equals("009") || type.equals("008") || type.equals("001") || type.equals("002") || type.equals("017")
                                                    || type.equals("018") || type.equals("016")
                                                    || type.equals("011") || type.equals("012"))) {

                                                jsonData.append("\"QOId\":");
                                                jsonData.append( "\"" +qoid + "\",");
                                                jsonData.append("\"QODesc\":[");

                                                ArrayList<QuestionOptionDetailBean > detailIdList = allAnswer.get(k).get(f).answerDetailList;
                                                if (type.equals("012") || type.equals("011")) {
                                                    ArrayList<MatrixDetailBean> matrixlist = allAnswer.get(k).get(f).marixDetailBeanList;
                                                    for (int i = 0; i < matrixlist.size(); i++) {
                                                        jsonData.append("{");
                                                        jsonData.append("\"matrixAnswer\":");
                                                        // Writes the "(QOHDID:QODID)" form that
                                                        // redFileJsonData splits again, pairing the i-th row
                                                        // with the i-th option.
                                                        jsonData.append( "\"(" + matrixlist.get(i).QOHDID + ":" + detailIdList.get(i).QODID +")\"");
                                                        if (i < matrixlist.size() -1) {
                                                            jsonData.append("},");
                                                        } else {
                                                            jsonData.append("}");
                                                        }
                                                    }
                                                } else {
                                                    for (int j = 0; j < detailIdList.size(); j++) {
                                                        jsonData.append("{");
                                                        jsonData.append("\"QODId\":");
                                                        jsonData.append( "\"" + detailIdList.get(j).QODID + "\",");
                                                        jsonData.append("\"QODDesc\":");
                                                        jsonData.append(JSONObject.quote(detailIdList.get(j).QODContent));
                                                        if (j < detailIdList.size() - 1) {
                                                            jsonData.append("},");
                                                        } else {
                                                            jsonData.append("}");
                                                        }
                                                    }

                                                }
                                                jsonData.append("]");
                                            } else {

                                                jsonData.append("\"BlankFilling\":");
                                                jsonData.append( "[");

                                                for (int i = 0; i < allAnswer
                                                        .get(k).get(f).questionAnswerList
                                                        .size(); i++) {
                                                    jsonData.append("{");
                                                    String value = allAnswer
                                                            .get(k)
                                                            .get(f).questionAnswerList
                                                            .get(i);
                                                    // Each text value is written as an object keyed by
                                                    // its index, e.g. {"0":"a"}; an empty value leaves
                                                    // the object empty.
                                                    if (value != null && !"".equals(value)) {
                                                        jsonData.append("\""+i+"\":");
                                                        jsonData.append(JSONObject.quote(value));

                                                    }
                                                    if (i < allAnswer.get(k).get(f).questionAnswerList.size() -1) {
                                                        jsonData.append("},");
                                                    } else {
                                                        jsonData.append("}");
                                                    }
                                                }
                                                jsonData.append( "]");
                                            }
                                            if (f == allAnswer.get(k).size() - 1) {
                                                jsonData.append(
                                                        "}");
                                            } else {
                                                jsonData.append(
                                                        "},");
                                            }
                                        }
                                        if (k < allAnswer.size() - 1) {
                                            jsonData.append(
                                                    "],");
                                        } else {
                                            jsonData.append("]");
                                        }
                                    }
                                }
                                jsonData.append( "}}");
                                Log.e("退出时jsonData的数据", jsonData.toString());
                                // The file is saved before the screen closes, and the next start
                                // takes the resume branch in process.
                                saveFile(jsonData.toString());
                                finish();
                            }
                        })
                .setPositiveButton("继续答题",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        dialog = customBuilder.create();
        dialog.show();
    }

    /**
     * 当前答案的添加补充
     *
     */
    private boolean addAnswerEnd() {
        // Validates and records the final answer, returning true only when something was added to
        // allAnswer so Next may submit. The bean's option list and the matrix row field are reset
        // first, so a new selection replaces any earlier one.
        String value = allQuestion.get(nowQuestionId).getQuestionType();
        QuestionBean bean = allQuestion.get(nowQuestionId);
        bean.answerDetailList = null;
        bean.answerDetailList = new ArrayList<QuestionOptionDetailBean >();

        matrixDetailList = null;
        matrixDetailList = new ArrayList<MatrixDetailBean>();

        switch (value) {
            case "001": // 单选
            case "009": //视频
            case "008": // 语音 单选
            case "017": // 单选图片
                if (listStr.size() > 0) { // 如果没有选择本题就不能提交
                    bean.answerDetailList.addAll(listStr);
                    ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
                    list.add(bean);
                    allAnswer.add(list);
                    listStr = null;
                    listStr = new ArrayList<QuestionOptionDetailBean >();
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), "请选择一个答案",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case "016": { // 排序
                if (listStr.size() < allQuestion.get(nowQuestionId)
                        .getQuestionInputMinSize()) {
                    Toast.makeText(
                            getApplicationContext(),
                            "必须编排"
                                    + allQuestion.get(nowQuestionId).getQuestionInputMinSize()
                                    + "个项", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (listStr.size() > allQuestion.get(nowQuestionId)
                        .getQuestionInputMinSize() && allQuestion.get(nowQuestionId).getQuestionInputMinSize() != 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            "只能编排"
                                    + allQuestion.get(nowQuestionId).getQuestionInputMinSize()
                                    + "个项", Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Ranking and percentage answers are recorded only when the serial equals the
                // question count; otherwise they fall through to return false.
                if (nowQuestion == allQuestion.size()) {
                    bean.answerDetailList.addAll(listStr);
                    ArrayList<QuestionBean> sortList = new ArrayList<QuestionBean>();
                    sortList.add(bean);
                    allAnswer.add(sortList);
                    Log.e("现在总共的结果数:", "现在总共的结果数:" + allAnswer.size());
                    return true;
                }
            }
            break;
            case "002": // 多选
            case "018": // 图片多选

                if (allQuestion.get(nowQuestionId).getQuestionInputMinSize() != 0) {
                    if (listStr.size() <= allQuestion.get(nowQuestionId)
                            .getQuestionInputMinSize()) {
                        if (listStr.size() <= allQuestion.get(nowQuestionId)
                                .getQuestionInputMinSize() && listStr.size() != 0) {
                            ArrayList<QuestionBean> mm = new ArrayList<QuestionBean>();
                            for (QuestionOptionDetailBean detailbean : listStr) {
                                bean.answerDetailList.add(detailbean);
                            }
                            mm.add(bean);
                            allAnswer.add(mm);
                            return true;
                        } else {
                            Toast.makeText(getApplicationContext(), "至少选择1个选项",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "最多选择"
                                + allQuestion.get(nowQuestionId)
                                .getQuestionInputMinSize() + "个选项", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    if (listStr.size() > 0) { // 如果没有选择本题就不能提交
                        ArrayList<QuestionBean> mm = new ArrayList<QuestionBean>();
                        for (QuestionOptionDetailBean detailbean : listStr) {
                            bean.answerDetailList.add(detailbean);
                        }
                        mm.add(bean);
                        allAnswer.add(mm);
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), "请至少选择一个选项",
                                Toast.LENGTH_SHORT).show();
                    }

                }

                break;

            case "011": // 矩阵单选题
                ArrayList<MatrixDetailBean> matrix = getMatrixDetailFormQuestionId(nowQuestionId);
                // Same checks and one-based option indexing as matrixRadioQuestion. bean1 and bean
                // are the same allQuestion entry, so recording bean1 stores the lists just filled
                // on bean.
                if (answerValueList.size() >= matrix.size()) {
                    // 单选矩阵
                    ArrayList<QuestionOptionDetailBean > detailList = getDetailListFormQuestionId(nowQuestionId);
                    ArrayList<MatrixDetailBean> matrixdetailLists = getMatrixDetailFormQuestionId(nowQuestionId);
                    for (int i = 0; i < answerValueList.size(); i++) {
                        String[] array = answerValueList.get(i).split(",");
                        QuestionOptionDetailBean bean1 = detailList.get(Integer.valueOf(array[1]) - 1);
                        listStr.add(bean1);
                        MatrixDetailBean matrixBean = matrixdetailLists.get(Integer.valueOf(array[0]));
                        matrixDetailList.add(matrixBean);
                    }

                    QuestionBean bean1 = allQuestion.get(nowQuestionId);
                    bean.answerDetailList.addAll(listStr);
                    bean.marixDetailBeanList.addAll(matrixDetailList);

                    ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
                    list.add(bean1);
                    allAnswer.add(list);
                    return true;
                } else {
                    Toast.makeText(this, "您有一项未选择答案", Toast.LENGTH_SHORT).show();
                }
                break;
            case "012": // 矩阵多选题

                boolean b = true;

                // Same row coverage check and zero-based option indexing as matrixCheckQuestion.
                ArrayList<MatrixDetailBean> matrixs = getMatrixDetailFormQuestionId(nowQuestionId);
                if (answerValueList.size() > 0) {
                    for (int i = 0; i < matrixs.size(); i++) {
                        if (b) {
                            for (int j = 0; j < answerValueList.size(); j++) {
                                String[] array = answerValueList.get(j).split(
                                        ",");
                                if (Integer.valueOf(array[0]) != i) {
                                    if (j >= answerValueList.size() - 1) {
                                        b = false;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "您有一项未选择答案", Toast.LENGTH_SHORT).show();
                }

                if (answerValueList.size() > 0 && b) {

                    ArrayList<QuestionOptionDetailBean > detailLista = getDetailListFormQuestionId(nowQuestionId);
                    ArrayList<MatrixDetailBean> matrixdetailLista = getMatrixDetailFormQuestionId(nowQuestionId);
                    for (int i = 0; i < answerValueList.size(); i++) {

                        String[] array1 = answerValueList.get(i).split(",");
                        QuestionOptionDetailBean bean1 = detailLista
                                .get(Integer.valueOf(array1[1]));
                        listStr.add(bean1);
                        MatrixDetailBean matrixBean = matrixdetailLista.get(Integer.valueOf(array1[0]));
                        matrixDetailList.add(matrixBean);
                    }
                    QuestionBean bean1 = allQuestion.get(nowQuestionId);
                    bean1.marixDetailBeanList.addAll(matrixDetailList);
                    bean1.answerDetailList.addAll(listStr);

                    ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
                    list.add(bean1);
                    allAnswer.add(list);

                    return true;
                } else {
                    Toast.makeText(this, "您有一项未选择答案", Toast.LENGTH_SHORT).show();
                }
                break;
            case "003": // 填空题
                String valueStr = editAnswer.getText().toString().trim();

                if (!valueStr.equals("") && valueStr.length() > 0) {
                    if (valueStr.length() < allQuestion.get(nowQuestionId).QuestionMinValue) {

                        Toast.makeText(
                                getApplicationContext(),
                                "最少输入" + allQuestion.get(nowQuestionId).QuestionMinValue + "个字",
                                Toast.LENGTH_LONG).show();
                        return false;
                    } else {
                        bean.questionAnswerList.add(valueStr);
                        ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
                        list.add(bean);
                        allAnswer.add(list);
                        editAnswer.setText("");
                        return true;
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "输入框内容不能为空",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case "019": // 图片填空
                String textValue = editAnswer.getText().toString().trim();
                if (!textValue.equals("") && textValue.length() > 0) {
                    if (textValue.length() < allQuestion.get(nowQuestionId).QuestionMinValue) {

                        Toast.makeText(
                                getApplicationContext(),
                                "最少输入" + allQuestion.get(nowQuestionId).QuestionMinValue + "个字",
                                Toast.LENGTH_LONG).show();
                        return false;
                    } else {
                        bean.questionAnswerList.add(textValue);
                        ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
                        list.add(bean);
                        allAnswer.add(list);
                        editAnswer.setText("");
                        return true;
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "输入框内容不能为空",
                            Toast.LENGTH_LONG).show();
                }

                break;
            case "014": // 多意见
                int c = AnswerListView.getChildCount();
                if (c > 0) {
                    for (int i = 0; i < c; i++) {
                        View view = AnswerListView.getChildAt(i);
                        EditText edittext = (EditText) view
                                .findViewById(R.id.askformoreedittext);
                        String s = edittext.getText().toString();
                        if (s.equals("")) {
                            Toast.makeText(getApplicationContext(),
                                    "第" + (i + 1) + "个输入框为空", Toast.LENGTH_SHORT)
                                    .show();
                            listStr = null;
                            listStr = new ArrayList<QuestionOptionDetailBean >();
                            return false;
                        } else {
                            bean.questionAnswerList.add(s);
                            if (i >= c - 1) {
                                ArrayList<QuestionBean> list = new ArrayList<QuestionBean>();
                                list.add(bean);
                                allAnswer.add(list);
                                return true;
                            }
                        }
                    }
                }
                break;
            case "020": { // 百分比

                ArrayList<String> list = new ArrayList<String>();
                if (AnswerListView.getChildCount() > 0) {
                    for (int i = 0; i < AnswerListView.getChildCount(); i++) {
                        View view = AnswerListView.getChildAt(i);
                        EditText editText = (EditText) view
                                .findViewById(R.id.percentageedittext);
                        String value1 = editText.getText().toString();
                        if (value1.equals("")) {
                            Toast.makeText(getApplicationContext(),
                                    "第" + (i + 1) + "个输入框为空", Toast.LENGTH_SHORT)
                                    .show();
                            listStr = null;
                            listStr = new ArrayList<QuestionOptionDetailBean >();
                            // An empty field stops the loop, so the list stays shorter than the
                            // number of rows and nothing is recorded.
                            break;
                        } else {
                            list.add(value1);
                        }
                    }

                }

                if (list.size() == AnswerListView.getChildCount()) {
                    int count = 0;
                    for (int k = 0; k < list.size(); k++) {
                        System.out.println("百分比题的第" + k + "个数=" + list.get(k));
                        int v = Integer.parseInt(list.get(k));
                        count += v;
                    }
                    if (count != 100) {
                        Toast.makeText(getApplicationContext(),
                                "您输入的总和不等于100%", Toast.LENGTH_SHORT).show();
                        list.clear();
                        return false;
                    }

                    // 最后一道题时
                    if (nowQuestion == allQuestion.size()) {
                        bean.questionAnswerList = list;
                        ArrayList<QuestionBean> list2 = new ArrayList<QuestionBean>();
                        list2.add(bean);
                        allAnswer.add(list2);
                        executor.execute(new SonThread());
                        Log.e("现在总共的结果数:", "现在总共的结果数:" + allAnswer.size());
                        return true;
                    }

                }

            }
            break;
        }
        return false;
    }

    /**
     * 答题结束拿点
     */
    public void addPoint() {
        // Sends an AddPoint request whose Point value is "Q" followed by the questionnaire id,
        // e.g. "Q25".
        String uid = UserInfoUtils.getInstance(this).getUserId();

        String str = "Q" + qid;
        final String inData = "{'ActionName':'AddPoint','Pars':{'UserID':'"
                + uid + "','Point':'" + str + "'}}";
        requestNetData(new AddPointNetHelper(NetHeaderHelper.getInstance(), this, inData));
    }

    /**
     * Runs on the executor and only posts a message; the handler does the view work. The string
     * type is turned into a number, e.g. "011" becomes 11, and judgeQuestion pads it back to
     * "011". Nothing is posted once the answered count reaches the question count.
     */
    class SonThread implements Runnable { // 通知界面刷新进度和题面
        @Override
        public void run() {
            if (currentQuestionCount < allQuestion
                    .size()) {
                handler.sendEmptyMessage(Integer.valueOf(allQuestion.get(nowQuestionId).getQuestionType()));
                System.out.println("nowQuestion在合理的大小范围内");
            }

        }
    }
    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On every move event the menu is shown, whether the view is at the top, at the bottom
            // or in between; reaching the bottom also logs the current selection.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int scrollY = v.getScrollY();
                    int height = v.getHeight();
                    int scrollViewMeasuredHeight = mScrollView.getChildAt(0)
                            .getMeasuredHeight();
                    if (scrollY == 0) {
                        menulayout.setVisibility(View.VISIBLE);

                    } else if ((scrollY + height) == scrollViewMeasuredHeight) {
                        menulayout.setVisibility(View.VISIBLE);

                        if (listStr.size() > 0) {
                            Log.i("ArrayList<QuestionValueBean> listStr的大小",
                                    "listStr的大小:" + listStr.size() + " 他们的第一个是"
                                            + listStr.get(0).QODContent);
                        } else {
                            Log.i("ArrayList<QuestionValueBean> listStr的大小",
                                    "listStr里面没东西");
                        }

                    } else {

                        menulayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Returns false so the ScrollView still handles the touch and scrolls normally.
            return false;
        }
    }
}
