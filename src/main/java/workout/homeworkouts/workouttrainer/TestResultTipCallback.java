/*
 * On the first shown event after it is registered, shows the test result tip through TipHelper and
 * then sets the listener back to null, so the tip appears once per registration.
 */
package workout.homeworkouts.workouttrainer;

import lib.speech.engine.helper.TipHelper;

class TestResultTipCallback implements TipHelper.OnShownListener { // 定义一个TestResultTipCallback类并且实现OnShownListener接口

    final TestResultClickListener listener; // 定义一个TestResultClickListener对象

    TestResultTipCallback(TestResultClickListener testresultclicklistener) {
        listener = testresultclicklistener; // 初始化TestResultClickListener对象
    }

    @Override
    public void onShown() {
        TipHelper.getInstance(listener.activity).showTip(
                listener.activity.getString(R.string.test_result_tip) // 显示测试结果提示
        );
        TipHelper.getInstance(listener.activity).onShownListener = null; // 清空显示回调
    }
}
