/*
 * Drives the loan management screens against a local server seeded with loans, checking the list
 * filters, paging when the list is opened from the web bridge, and keyword search with its
 * history. Each test starts from home(n), which seeds the data with n extra copies of the first
 * loan, logs in and returns the home screen. The test then follows taps to a screen and waits
 * until a column of the list matches the expected values in order. The class runs on a 2000dp-tall
 * screen.
 */
package com.garnera.lewei.ui.loanmgr;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnera.lewei.ScreenSteps;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Loan management against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LoanJobsTest extends ScreenSteps {

    @Test
    public void loanListFiltersByGroupTypeStatusAndSortOrder() throws Exception {
        // With no extra copies, the unfiltered list shows the four seeded plates in this order.
        Activity loans = follow(home(0), R.id.item_loanmgr);
        RecyclerView list = loans.findViewById(R.id.mFilterContentView);
        awaitColumn(list, R.id.tv_chepai, "粤B10001", "粤B10002", "粤B10004", "粤A20001");
        // Option 2 of filter 0 narrows the list to one plate, and the filter's tab then shows the
        // chosen group name.
        pick(loans, 0, 2);
        awaitColumn(list, R.id.tv_chepai, "粤A20001");
        assertEquals("广州一组", tab(loans, 0).getText().toString());
        // Each filter goes back to option 0 before the next is tried, so only one narrows the list
        // at a time.
        pick(loans, 0, 0);
        pick(loans, 1, 5);
        awaitColumn(list, R.id.tv_period, "暂无期数");
        pick(loans, 1, 0);
        // The status filter is left on, so both sort orders below are checked on these same two
        // rows.
        pick(loans, 2, 1);
        awaitColumn(list, R.id.tv_backstatu, "还款中", "还款中");
        // Sort option 2 puts 12期 before 30期, and option 1 reverses it.
        pick(loans, 3, 2);
        awaitColumn(list, R.id.tv_period, "12期", "30期");
        pick(loans, 3, 1);
        awaitColumn(list, R.id.tv_period, "30期", "12期");
    }

    @Test
    public void loanListFromTheBridgePagesToItsEndAndRefreshesToPageOne() throws Exception {
        // The four seeded loans plus eight copies make twelve loans for the paging check.
        BaseAppActivity home = (BaseAppActivity) home(8);
        // Calls the bridge method directly, as the web page would, then waits up to 5 seconds for
        // the screen it starts.
        new WebAppInterface(home, new Handler(Looper.getMainLooper())).goLoanCenter();
        Activity loans = open(run.awaitStarted(home, 5000));
        pagesToItsEndAndRefreshesToPageOne(loans.findViewById(R.id.mFilterContentView));
    }

    @Test
    public void loanSearchByKeyKeepsItsHistory() throws Exception {
        Activity loans = follow(home(0), R.id.item_loanmgr);
        Activity search = follow(loans, R.id.but_action);
        RecyclerView results = search.findViewById(R.id.xrcv);
        // With no key typed, the search button only shows a toast.
        tap(search.findViewById(R.id.et_search_cancle));
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        search(search, "张伟");
        awaitColumn(results, R.id.tv_chepai, "粤B10001");
        search(search, "粤A");
        awaitColumn(results, R.id.tv_chepai, "粤A20001");
        // A key with no match hides the results but still goes to the top of the history.
        search(search, "无此人");
        RecyclerView history = search.findViewById(R.id.rcv_item_list);
        awaitColumn(history, R.id.item_title, "无此人", "粤A", "张伟");
        assertEquals("无相关记录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());
        // 粤B matches three loans and each name matches one; 李娜 is searched twice.
        for (String key : new String[]{"粤B", "李娜", "刘洋", "李娜"}) {
            search(search, key);
            awaitCount(results, key.equals("粤B") ? 3 : 1);
        }
        // On reopening, the repeated 李娜 appears once, just after the newest key. 张伟, the oldest of
        // six distinct keys, is no longer listed.
        Activity again = follow(loans, R.id.but_action);
        history = again.findViewById(R.id.rcv_item_list);
        awaitColumn(history, R.id.item_title, "刘洋", "李娜", "粤B", "无此人", "粤A");
        // Child 4 is the 粤A entry, and tapping its arrow runs that search again.
        tap(history.getChildAt(4).findViewById(R.id.item_jin));
        awaitColumn(again.findViewById(R.id.xrcv), R.id.tv_chepai, "粤A20001");
    }

    @Test
    public void loanSearchPagedComesBackToItsFirstPage() throws Exception {
        // Eight copies give the search the extra rows it needs to page.
        pagedSearchComesBackToItsFirstPage(follow(follow(home(8), R.id.item_loanmgr), R.id.but_action));
    }

    // ---- helpers

    /** The stand-in (with copies of the first loan added), a login, and the home screen. */
    private Activity home(int extraLoans) throws Exception {
        startWithCopies("loans", extraLoans, false);
        return home();
    }
}
