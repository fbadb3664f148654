/*
 * Robolectric tests for the courier app's order screens: the three order tabs of MainActivity, the
 * goods dialog, dialing, pick-up, QR scanning, the confirm screen, the route plan, location
 * posting and push messages, plus the row adapters bound on their own. Most tests log in, start
 * MainActivity and act through its fragments by index, 0 to 2. They then check both the views and
 * what the test `server` recorded for an order (stage, price, courier). The static Const refresh
 * flags are shared by every test in the JVM, so they are cleared before each one. Private library
 * fields are reached by reflection where no public hook exists.
 */
package com.weldavex.service.ui;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.weldavex.service.AppTest;
import com.weldavex.service.R;
import com.weldavex.service.adapter.GoodsRecyclerAdapter;
import com.weldavex.service.adapter.HomeRecyclerAdapter;
import com.weldavex.service.bean.HomeListBean;
import com.weldavex.service.bean.OrderdetailBean;
import com.weldavex.service.control.LocationService;
import com.weldavex.service.netUtls.Api;
import com.weldavex.service.ui.fragment.HomeFragment;
import com.weldavex.service.utils.BroadcastManager;
import com.weldavex.service.utils.Const;
import com.weldavex.service.utils.SharedPreferenceUtils;
import com.weldavex.service.view.MyDialog;
import com.weldavex.service.view.MyGoodsDialog;
import com.weldavex.service.view.MyMoneyDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order numbers such as XD2405020001 and row ids such as 101 or 201 refer to orders the test
 * server holds. Several tests depend on its first page holding 20 new orders, with 3 more on page
 * two, and on 3 to-deliver and 2 delivered orders.
 */
public class OrdersTest extends AppTest {
    /**
     * Set by main() or directly by a test; every tab helper reads from it, so they fail until it
     * is set.
     */
    private MainActivity main;

    @Before
    public void clearFlags() {
        // Clearing these flags lets a later assertTrue prove that the test's own action set the
        // flag, and not an earlier test.
        Const.homeCanRefalsh = Const.homeGetCanRefalsh = Const.homeoverCanRefalsh = false;
    }

    // ---- helpers ----

    private void main() {
        // Logs in first, so the lists load for a saved courier.
        logIn();
        main = start(MainActivity.class);
        // 20 rows is a full first page; the paging tests later grow it to 23.
        await(() -> rows(0) == 20);
    }

    private View tab(int i) {
        // Index 0 is the new-order tab, 1 the to-deliver tab and 2 the delivered tab, in the order
        // of the titles checked in j6. getView is null until the fragment has built its view.
        return main.fragments.get(i).getView();
    }

    private RecyclerView list(int i) {
        return tab(i).findViewById(R.id.mRecyclerView);
    }

    @SuppressWarnings("unchecked")
    private List<HomeListBean.DataBean> data(int i) {
        // getData gives the adapter's own list. rows() therefore counts orders held by the
        // adapter, not rows laid out on screen.
        return ((BaseQuickAdapter<HomeListBean.DataBean, ?>) list(i).getAdapter()).getData();
    }

    private int rows(int i) {
        return data(i).size();
    }

    private TextView badge(int i) {
        // The tab strip's message view for tab i. Tests compare its text with the row count of
        // that tab.
        return ((SlidingTabLayout) main.findViewById(R.id.tablayout_coupon)).getMsgView(i);
    }

    private void showTab(int i) {
        ((ViewGroup) main.findViewById(R.id.tablayout_coupon)).getChildAt(i).performClick();
        // The idle lets the tab switch and any load it starts run before the caller looks.
        idle();
    }

    private void row(int tab, int pos, int id) {
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition gives null
        // and this throws.
        list(tab).findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        idle();
    }

    private void scrollEnd(int tab) {
        // Scrolling to the last row is how the tests ask the list for its next page.
        list(tab).scrollToPosition(rows(tab) - 1);
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void pull(int i) throws Exception {
        // SwipeRefreshLayout keeps its refresh listener in a private field, so it is read by
        // reflection and called directly, as a pull gesture would call it. There is no idle here,
        // so callers await the result.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab(i).findViewById(R.id.mSwipeRefreshLayout))).onRefresh();
    }

    private static void confirm(String hint) {
        // Takes the most recently shown dialog. If no dialog was shown, the lines below throw
        // rather than click.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(hint, text(d.findViewById(R.id.tv_hint_dialog)));
        d.findViewById(R.id.tv_sure_dialog).performClick();
        idle();
    }

    private void grant(String permission) {
        // Granted on the application, so permission checks made by any activity or service under
        // this context pass.
        shadowOf((Application) context).grantPermissions(permission);
    }

    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time. simulateLocation then hands it to the
        // listeners registered on the shadow LocationManager.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    private void push(String extra) {
        // Imitates a JPush custom message: this action, the app package as category, and the JSON
        // payload as the extra.
        context.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory("com.weldavex.service").putExtra("cn.jpush.android.EXTRA", extra));
        idle();
    }

    private SureActivity sure(String num, boolean bind) {
        // Only bind mode adds "type"=true. Without it the extra is absent, which j10 asserts for
        // an ordinary order code.
        Intent intent = new Intent(context, SureActivity.class).putExtra("id", num);
        if (bind) intent.putExtra("type", true);
        // setup runs create, start and resume, so the screen starts loading its order right away.
        SureActivity s = Robolectric.buildActivity(SureActivity.class, intent).setup().get();
        idle();
        return s;
    }

    private List<Integer> listen(String action) {
        List<Integer> got = new ArrayList<>();
        // Records the "data" int of each broadcast, 0 when it has none. The list fills only as
        // broadcasts are delivered, so check it after an idle.
        BroadcastManager.getInstance(context).addAction(action, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                got.add(intent.getIntExtra("data", 0));
            }
        });
        return got;
    }

    private <T> View bind(BaseQuickAdapter<T, BaseViewHolder> adapter, String json, Class<T> cls) {
        // Gson parses the JSON leniently, so keys without quotes such as {type:1} work. The single
        // bean is wrapped in an ArrayList so the adapter gets a list it can change.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(new Gson().fromJson(json, cls))));
        // A throwaway FrameLayout serves as parent, and view type 0 is the plain row, so one row
        // is built and bound without any activity.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    // ---- jobs ----

    @Test
    public void j6TabsListOrdersWithBadgesPagingRefreshAndRouteIcon() throws Exception {
        main();
        ViewGroup tabs = main.findViewById(R.id.tablayout_coupon);
        for (int i = 0; i < 3; i++) {
            // The first child of each tab view holds its title text.
            assertEquals(new String[]{"新订单", "待配送", "已送达"}[i], text(((ViewGroup) tabs.getChildAt(i)).getChildAt(0)));
        }
        assertEquals("20", badge(0).getText());
        // Loading more brings the second page of 3 orders (20 + 3 = 23), and the badge follows the
        // row count.
        scrollEnd(0);
        await(() -> rows(0) == 23);
        assertEquals("23", badge(0).getText());
        // A refresh replaces the rows with the first page again, back to 20.
        pull(0);
        await(() -> rows(0) == 20);
        // The route icon shows only on the to-deliver tab, and only while that tab has orders (see
        // the empty-tab test).
        assertFalse(shown(tab(0).findViewById(R.id.iv_path_home)));
        showTab(1);
        await(() -> rows(1) == 3);
        assertEquals("3", badge(1).getText());
        assertTrue(shown(tab(1).findViewById(R.id.iv_path_home)));
        showTab(2);
        await(() -> rows(2) == 2);
        // The delivered tab shows no count badge even with 2 rows.
        assertFalse(shown(badge(2)));
    }

    @Test
    public void j6EmptyTabsShowTheirOwnEmptyViewAndTheSecondLeadsToTheFirst() {
        // Saves user id 99 directly instead of logging in. With this id all three tabs come back
        // empty, as the hints checked below show.
        SharedPreferenceUtils.put(context, "id", "99");
        main = start(MainActivity.class);
        String[] hints = {"暂无新订单", "暂无待配送订单", "暂无已送达订单"};
        for (int i = 0; i < 3; i++) {
            assertEquals(hints[i], text(tab(i).findViewById(R.id.tv_nodata_home)));
            // Only the to-deliver tab, i == 1, shows the button that leads back to new orders.
            assertEquals(i == 1, shown(tab(i).findViewById(R.id.btn_get_home)));
        }
        showTab(1);
        // Waiting for the refresh to end makes sure the empty reply has arrived before the route
        // icon is checked.
        await(() -> !((SwipeRefreshLayout) tab(1).findViewById(R.id.mSwipeRefreshLayout)).isRefreshing());
        assertFalse(shown(tab(1).findViewById(R.id.iv_path_home)));
        tab(1).findViewById(R.id.btn_get_home).performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager_home)).getCurrentItem());
    }

    @Test
    public void j7ShowListsTheOrdersGoods() {
        main();
        // Position 1 is the second order of the new tab, which has two goods lines.
        row(0, 1, R.id.tv_show_home);
        await(() -> ShadowDialog.getLatestDialog() instanceof MyGoodsDialog);
        // The goods load after the dialog opens, so one more idle lets its list lay out rows
        // before they are read.
        idle();
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_goods_dialog);
        assertEquals(2, goods.getAdapter().getItemCount());
        View first = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("衬衫", text(first.findViewById(R.id.tv_name_goods)));
        assertEquals("规格：500g/件", text(first.findViewById(R.id.tv_type_goods)));
        assertEquals("×2", text(first.findViewById(R.id.tv_number_goods)));
    }

    @Test
    public void j8PhoneDialsTheCustomer() {
        main();
        // Tapping the phone opens the dialer with ACTION_DIAL and the customer's number, not a
        // direct call.
        row(0, 0, R.id.tv_phone_home);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110001", dial.getDataString());
    }

    @Test
    public void j9PickUpFromTheListMovesTheOrderToTheSecondTab() {
        main();
        // Tab 1 is loaded first (3 rows), so its later growth to 4 shows that the pick-up moved
        // the order there.
        showTab(1);
        await(() -> rows(1) == 3);
        showTab(0);
        row(0, 0, R.id.tv_get_home);
        confirm("确定取得该商品？");
        awaitToast("确认取货成功");
        // Stage 2 on the server marks the order as picked up.
        assertEquals(2, server.stage("XD2405010001"));
        assertEquals(19, rows(0));
        // The first row was removed locally, so order 102 is now at the head and the badge drops
        // to 19.
        assertEquals(102, data(0).get(0).getId());
        assertEquals("19", badge(0).getText());
        showTab(1);
        await(() -> rows(1) == 4);
    }

    @Test
    public void j10QrIconOpensTheScannerAndAnOrderCodeOpensSure() {
        // With the camera granted, tapping the QR icon opens the scanner at once instead of asking
        // for the permission.
        grant(Manifest.permission.CAMERA);
        main = start(MainActivity.class);
        click(main, R.id.iv_ercode_home);
        assertEquals(ScanActivity.class, nextScreen(main));
        // nextScreen only reports the class, so the scanner is started here by hand and fed a
        // decoded result through its delegate.
        ScanActivity scan = start(ScanActivity.class);
        // The Const.bucketName prefix marks an ordinary order code. The scanner strips it, passes
        // the order number as "id" and finishes.
        scan.delegate.onScanQRCodeSuccess(Const.bucketName + "XD2405020001");
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(SureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("XD2405020001", next.getStringExtra("id"));
        assertFalse(next.hasExtra("type"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void j11ConfirmingDeliveryMovesTheOrderOnAndCloses() {
        logIn();
        // Registered before the confirm screen opens, so the removal broadcast sent on delivery is
        // caught.
        List<Integer> removed = listen("delSend");
        SureActivity s = sure("XD2405020001", false);
        // The customer name appears only once the order details have loaded.
        await(() -> "王芳".equals(text(s.findViewById(R.id.tv_name_sure))));
        assertEquals("确认送达", text(s.findViewById(R.id.tv_sure_sure)));
        click(s, R.id.tv_sure_sure);
        confirm("确定要送达该订单吗？");
        awaitToast("确认送达成功");
        idle();
        assertEquals(3, server.stage("XD2405020001"));
        // No amount dialog appears for this order, and the server keeps its price at 45.50. The
        // cash order in sureChooses... asks for an amount instead.
        assertEquals("45.50", server.price("XD2405020001"));
        assertTrue(Const.homeoverCanRefalsh);
        // Exactly one delSend broadcast, carrying the order's row id 201, tells the lists to drop
        // the order.
        assertEquals(Collections.singletonList(201), removed);
        assertTrue(s.isFinishing());
    }

    @Test
    public void j12RoutePlanDrawsTheRouteFromTheDevicesFirstFix() {
        // The plan screen needs the fine-location permission to receive the device fix later in
        // this test.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        main();
        showTab(1);
        await(() -> rows(1) == 3);
        tab(1).findViewById(R.id.iv_path_home).performClick();
        assertEquals(PlanActivity.class, nextScreen(main));
        PlanActivity plan = start(PlanActivity.class);
        RecyclerView rv = plan.findViewById(R.id.mRecyclerView_plan);
        // The plan lists the same 3 orders as the to-deliver tab.
        await(() -> rv.getAdapter().getItemCount() == 3);
        idle();
        // The idle lets any dialog the plan would raise show first, so its absence is meaningful.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MyDialog);
        // Stops are numbered from 1, not from the adapter position.
        assertEquals("1", text(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_number_plan)));
        assertEquals("2", text(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_number_plan)));
        fix(30.2, 120.1);
        await(() -> plan.aMap.getPolylines().size() == 1);
        List<LatLng> line = plan.aMap.getPolylines().get(0).getPoints();
        // The route starts at the device fix, 30.2, and has 5 points in all, with 5 markers.
        assertEquals(5, line.size());
        assertEquals(30.2, line.get(0).latitude, 1e-9);
        assertEquals(30.2784, line.get(1).latitude, 1e-9);
        assertEquals(30.259, line.get(4).latitude, 1e-9);
        assertEquals(5, plan.aMap.getMarkers().size());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a stop opens the confirm screen for that stop's order number.
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(SureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("XD2405020001", next.getStringExtra("id"));
        titleBar(plan, "title_right").performClick(); // J10: the plan's scan control
        assertEquals(ScanActivity.class, nextScreen(plan));
    }

    @Test
    public void j17AGpsFixPostsThePositionWithTheUserId() throws Exception {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        logIn();
        start(MainActivity.class);
        // Starting MainActivity with a saved user starts LocationService. The service is then
        // built from that same intent.
        Intent service = shadowOf((Application) context).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        LocationService s = Robolectric.buildService(LocationService.class, service).create().get();
        // The location client and its listener sit in private fields, so reflection reaches them
        // to deliver a callback by hand.
        Field client = LocationService.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        Field listener = AMapLocationClient.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(client.get(s))).onLocationChanged(null);
        fix(30.25, 120.12);
        // The fix reaches the server as a position post; the test waits for the server to record
        // it.
        await(() -> server.lastPosition() != null);
        assertEquals("30.25", server.lastPosition().get("wd"));
        assertEquals("120.12", server.lastPosition().get("jd"));
        // Latitude goes as "wd", longitude as "jd", and "sendId" carries the logged-in courier id.
        assertEquals(String.valueOf(server.courierId()), server.lastPosition().get("sendId"));
    }

    @Test
    public void j18PushShowsTheNewOrderHintAndDropsASentOrder() {
        main();
        showTab(1);
        await(() -> rows(1) == 3);
        // A state 1 message shows the new-order hint on the new tab only.
        push("{\"state\":1}");
        assertTrue(shown(tab(0).findViewById(R.id.tv_newmess_main)));
        assertFalse(shown(tab(1).findViewById(R.id.tv_newmess_main)));
        // A state 3 message drops order 202 from the to-deliver tab: 3 rows become 2, 203 moves to
        // second place, and the badge reads 2.
        push("{\"state\":3,\"orderId\":202}");
        assertEquals(2, rows(1));
        assertEquals(203, data(1).get(1).getId());
        assertEquals("2", badge(1).getText());
    }

    // ---- rules ----

    @Test
    public void homePagingEndsOnAShortPageAndStepsBackOnAnEmptyOne() throws Exception {
        main();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        scrollEnd(0);
        await(() -> rows(0) == 23);
        // The first load-more asked for page 2.
        assertEquals(2, home.page);
        list(0).scrollToPosition(0);
        idle();
        scrollEnd(0);
        // Scrolling back and then to the end again leaves the page at 2, because page 2 came back
        // short (3 rows, fewer than 20), so no further page is asked for.
        assertEquals(2, home.page);
        // a fresh first page, then 3 picked up: the server's second page is now empty
        pull(0);
        await(() -> rows(0) == 20);
        for (int i = 0; i < 3; i++) {
            row(0, 0, R.id.tv_get_home);
            confirm("确定取得该商品？");
            // A final copy is needed because the lambda cannot capture the changing i.
            int left = 19 - i;
            await(() -> rows(0) == left);
        }
        // The newOrder broadcast precedes the last load-more; the hint being hidden is what the
        // test waits on.
        BroadcastManager.getInstance(context).sendBroadcast("newOrder");
        idle();
        scrollEnd(0);
        await(() -> !shown(tab(0).findViewById(R.id.tv_newmess_main)));
        // With three orders picked up, 20 - 3 = 17 remain, so the server's page 2 is empty and the
        // page number steps back from 2 to 1.
        assertEquals(1, home.page);
    }

    @Test
    public void homeAsksAgainForAFailedPageAndDropsAReplyAfterItsViewIsGone() throws Exception {
        main();
        String url = Api.BASE_URL;
        // Binding port 0 picks a free loopback port. Closing the socket at once leaves nothing
        // listening there, so every request to that URL fails to connect.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        socket.close();
        Api.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        // Each failed request shows a toast, so counting toasts past this baseline tracks the
        // failures.
        int toasts = ShadowToast.shownToastCount();
        pull(0);
        await(() -> ShadowToast.shownToastCount() > toasts);
        scrollEnd(0);
        await(() -> ShadowToast.shownToastCount() > toasts + 1);
        // After the failed load-more the page stays at 1, so the same page is asked for again.
        assertEquals(1, ((HomeFragment) main.fragments.get(0)).page);
        Api.BASE_URL = url;
        // Scrolling away and back re-arms the end-of-list load, so the next scroll to the end asks
        // again.
        for (int position : new int[]{10, 0}) {
            list(0).scrollToPosition(position);
            idle();
        }
        scrollEnd(0);
        // 23 rows shows that the retried page 2 arrived once the real URL was back.
        await(() -> rows(0) == 23);

        // A second MainActivity under a controller, so it can be destroyed while its request is
        // still out.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        await(() -> rows(0) == 20);
        int replies = ShadowLog.getLogsForTag("responseString").size();
        pull(0);
        // The activity is destroyed before the refresh reply comes back.
        controller.pause().stop().destroy();
        await(() -> ShadowLog.getLogsForTag("responseString").size() > replies);
        // The reply is logged under "responseString" after the view is gone. Running the posted
        // work proves that handling it does not throw.
        idle();
    }

    @Test
    public void homeBroadcastsRemoveOrders() {
        main();
        showTab(1);
        await(() -> rows(1) == 3);
        BroadcastManager manager = BroadcastManager.getInstance(context);
        manager.sendBroadcast("orderSure", 101);
        // orderSure with 101 leaves the new tab at 20, while delSend with 201 drops that order
        // from the to-deliver tab.
        manager.sendBroadcast("delSend", 201);
        idle();
        assertEquals(20, rows(0));
        assertEquals(2, rows(1));
        // delSend also removes a matching id from the new tab, and the badge follows at 19.
        manager.sendBroadcast("delSend", 101);
        idle();
        assertEquals(19, rows(0));
        assertEquals("19", badge(0).getText());
    }

    @Test
    public void sureChoosesDialogAndEndpointByTypeStateAndBindMode() {
        logIn();
        List<Integer> removed = listen("delSend");
        // XD2405020002 is a cash order, so confirming opens the amount dialog showing the order
        // amount.
        SureActivity cash = sure("XD2405020002", false);
        await(() -> "赵磊".equals(text(cash.findViewById(R.id.tv_name_sure))));
        click(cash, R.id.tv_sure_sure);
        Dialog money = ShadowDialog.getLatestDialog();
        assertTrue(money instanceof MyMoneyDialog);
        assertEquals("订单金额：￥66.00", text(money.findViewById(R.id.tv_show_money)));
        money.findViewById(R.id.tv_sure_money).performClick();
        // An empty amount is refused with a toast and no request is sent.
        assertEquals("请输入实际支付金额", ShadowToast.getTextOfLatestToast());
        ((TextView) money.findViewById(R.id.edt_money)).setText("70");
        money.findViewById(R.id.tv_sure_money).performClick();
        confirm("确定要送达该订单吗？");
        awaitToast("确认送达成功");
        // The typed amount, 70, replaces the order amount on the server.
        assertEquals("70", server.price("XD2405020002"));

        SureActivity pick = sure("XD2405010003", false);
        await(() -> "确认取货".equals(text(pick.findViewById(R.id.tv_sure_sure))));
        // An order still waiting for pick-up shows "确认取货" and hides the ll_show_sure section.
        assertFalse(shown(pick.findViewById(R.id.ll_show_sure)));
        click(pick, R.id.tv_sure_sure);
        confirm("确定取到该订单吗？");
        awaitToast("确认取货成功");
        assertEquals(2, server.stage("XD2405010003"));
        assertTrue(Const.homeCanRefalsh);
        idle();
        // Two delSend broadcasts so far: one from the cash delivery and one from the pick-up.
        assertEquals(2, removed.size());

        // Bind mode ("type"=true) claims the order for this courier rather than moving its stage.
        SureActivity bind = sure("XD2405040001", true);
        await(() -> "确认".equals(text(bind.findViewById(R.id.tv_sure_sure))));
        assertFalse(shown(bind.findViewById(R.id.rl_sendshow_sure)));
        click(bind, R.id.tv_sure_sure);
        confirm("确定要取到该订单吗？");
        awaitToast("确认订单成功");
        assertEquals(server.courierId(), server.courier("XD2405040001"));
        assertTrue(Const.homeGetCanRefalsh);
        assertTrue(bind.isFinishing());
        idle();
        // Still two, so binding sends no delSend broadcast.
        assertEquals(2, removed.size());

        SureActivity unknown = sure("XD0000000000", false);
        // An order number the server does not know gives a toast, and the screen closes.
        awaitToast("未找到该订单");
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void scanRoutesByPrefixAndNeedsTheCamera() {
        main = start(MainActivity.class);
        click(main, R.id.iv_ercode_home);
        // Without the camera permission, the tap requests it. The request is then answered as
        // denied.
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("请在应用权限页面开启相机权限", ShadowToast.getTextOfLatestToast());
        ScanActivity scan = start(ScanActivity.class);
        // A code without a known prefix is rejected with a toast, and the scanner stays open for
        // another try.
        scan.delegate.onScanQRCodeSuccess("XD2405020001");
        assertEquals("无效的二维码，请重新扫描", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        scan.delegate.onScanQRCodeSuccess(Const.bindName + "XD2405040001");
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals("XD2405040001", next.getStringExtra("id"));
        // The Const.bindName prefix opens the confirm screen in bind mode.
        assertTrue(next.getBooleanExtra("type", false));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void homeRowsShowFieldsByTabAndOrderType() {
        HomeRecyclerAdapter newTab = new HomeRecyclerAdapter(R.layout.item_home);
        View r = bind(newTab, "{type:1,state:1,payment:20,num:2}", HomeListBean.DataBean.class);
        assertTrue(shown(r.findViewById(R.id.tv_get_home)));
        assertFalse(shown(r.findViewById(R.id.tv_ordertype_home)));
        assertEquals("商品数：2", text(r.findViewById(R.id.tv_num_home)));
        // payment 20 is shown with two decimals as ￥20.00. A missing mark shows as 无, and rows
        // without psTime or sdTime hide both time lines.
        assertEquals("订单金额：￥20.00", text(r.findViewById(R.id.tv_price_home)));
        assertEquals("支付方式：在线支付", text(r.findViewById(R.id.tv_type_home)));
        assertEquals("订单备注：无", text(r.findViewById(R.id.tv_remark_home)));
        assertFalse(shown(r.findViewById(R.id.tv_starttime_home)));
        assertFalse(shown(r.findViewById(R.id.tv_endtime_home)));
        // This adapter is left in its default state, so the pick-up control still shows for this
        // order with state 2.
        r = bind(newTab, "{type:3,state:2,mark:'x',psTime:'t1',sdTime:'t2'}", HomeListBean.DataBean.class);
        assertTrue(shown(r.findViewById(R.id.tv_get_home)));
        assertEquals("支付方式：货到付款", text(r.findViewById(R.id.tv_type_home)));
        assertEquals("订单备注：x", text(r.findViewById(R.id.tv_remark_home)));
        assertEquals("开始配送时间：t1", text(r.findViewById(R.id.tv_starttime_home)));
        assertEquals("送达时间：t2", text(r.findViewById(R.id.tv_endtime_home)));
        assertTrue(shown(r.findViewById(R.id.tv_endtime_home)));
        // A type 2 order hides the pick-up control, shows its order-type label and hides price,
        // payment and remark.
        r = bind(newTab, "{type:2}", HomeListBean.DataBean.class);
        assertFalse(shown(r.findViewById(R.id.tv_get_home)));
        assertTrue(shown(r.findViewById(R.id.tv_ordertype_home)));
        for (int id : new int[]{R.id.tv_price_home, R.id.tv_type_home, R.id.tv_remark_home}) {
            assertFalse(shown(r.findViewById(id)));
        }
        HomeRecyclerAdapter sendTab = new HomeRecyclerAdapter(R.layout.item_home);
        // setState(1) puts the adapter in second-tab mode, where even a type 1 order has no
        // pick-up control.
        sendTab.setState(1);
        assertFalse(shown(bind(sendTab, "{type:1}", HomeListBean.DataBean.class).findViewById(R.id.tv_get_home)));
    }

    @Test
    public void goodsSpecByStateAndType() {
        // Rows are states 1 to 3 and columns are types 0 to 3. For example state 2, type 1 gives
        // "规格：5kg/袋"; type 3 shows only gui, and state 3 shows no spec at all.
        String[][] expected = {{"", "规格：5g/袋", "规格：5g/袋", "规格：5"}, {"", "规格：5kg/袋", "规格：5kg/袋", "规格：5"}, {"", "", "", ""}};
        for (int state = 1; state <= 3; state++) {
            for (int type = 0; type <= 3; type++) {
                GoodsRecyclerAdapter adapter = new GoodsRecyclerAdapter(R.layout.item_goods);
                adapter.setType(type);
                View r = bind(adapter, "{state:" + state + ",gui:'5',units:'袋',num:1}", OrderdetailBean.DataBean.GoodsBean.class);
                // The "state/type" message names the cell that failed.
                assertEquals(state + "/" + type, expected[state - 1][type], text(r.findViewById(R.id.tv_type_goods)));
            }
        }
    }
}
