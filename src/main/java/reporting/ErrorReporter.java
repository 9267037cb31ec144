package reporting;

import com.umeng.analytics.MobclickAgent;
import com.elvedex.common.base.AppContext;

public class ErrorReporter {
    public static void report(String error) {
        MobclickAgent.reportError(AppContext.getContext(), error);
    }
}
