/*
 * Runs one of many small UI or background actions, picked by the integer type given at
 * construction, on the object held in target, which each case casts to the class it needs. Most
 * cases first skip work when the activity is finishing, then launch a helper, load screens or
 * data, or start a speed test. The settings cases put the save button back after work ends and
 * make a toast. Case 20 decides the result of a constraint-tracking worker: it creates a delegate,
 * checks the stored constraints and completes the worker's result future with Failure or Retry, or
 * hands off to the delegate's startWork. Case 28 turns a large enough pending silence count into a
 * flag on a callback target.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.ListenableWorker;
import androidx.work.Logger;

import audio.PlaybackMonitor;
import audio.PlayerState;
import audio.SilenceReporter;
import concurrent.ListenableResult;
import constraints.ConstraintsTracker;
import events.BottomSheetHost;
import events.ListenerAdapter;
import futures.CancelledMarker;
import futures.ResultFuture;
import helper.ActivityHelper;
import house.play.R;
import house.play.activity.LocalStorageActivity;
import house.play.activity.MovieActivity;
import house.play.activity.MultipleScreenActivity;
import house.play.activity.NetworkSpeedActivity;
import house.play.activity.PlaylistActivity;
import house.play.activity.RadioActivity;
import house.play.activity.SeriesActivity;
import house.play.activity.SettingAutomationActivity;
import house.play.activity.SettingFormatActivity;
import house.play.activity.SettingGeneralActivity;
import house.play.activity.SettingMultiScreenActivity;
import house.play.activity.SettingPlayerActivity;
import house.play.activity.SettingTimeFormatActivity;
import house.play.activity.SettingUIActivity;
import house.play.activity.SingleStreamActivity;
import house.play.activity.ui.BlackPantherActivity;
import house.play.activity.ui.GlossyActivity;
import house.play.activity.ui.HalloweenActivity;
import house.play.activity.ui.OneUIActivity;
import house.play.activity.ui.RamadanActivity;
import house.play.activity.ui.SportsActivity;
import house.play.activity.ui.VUIActivity;
import model.ConstraintTrackers;
import model.WorkSpecAccess;
import model.WorkSpecEntry;
import speedtest.SpeedTestRequest;
import tasks.DispatchRunnable;
import toggle.ToggleHolder;
import worklog.WorkerTags;
import workimpl.WorkManagerInstance;

import java.util.concurrent.Executor;

/**
 * One class serves every case, so target and type must match: a type whose case casts target to a
 * class it is not throws ClassCastException when run.
 */
public final class ActivityTask implements Runnable {

    /**
     * Values 0 to 28 each have their own case, and any other value falls to the toggle branch at
     * the end.
     */
    public final int type;
    /**
     * Its required class depends on type, for example a LoadMoreListener for 1 and 9, a
     * MultiScreenPlayerListener for 2 to 5 and a ConstraintTrackingWorker for 20.
     */
    public final Object target;

    public ActivityTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case runs one branch and then ends run; case 28 returns instead of breaking, which
        // has the same effect.
        switch (type) {
            // Cases 0, 7, 18 and 21 to 27 share one pattern: do nothing when the activity is
            // finishing, otherwise pass it to ActivityHelper.launch.
            case 0: {
                LocalStorageActivity act = (LocalStorageActivity) target;
                if (!act.isFinishing()) {
                    ActivityHelper.launch(act);
                }
            }
            break;
            case 1: {
                // target is a LoadMoreListener whose activity field holds the MovieActivity.
                // Because the flag is assigned before loadData is called, any read of firstPage
                // inside that call sees true.
                MovieActivity lv = (MovieActivity) ((LoadMoreListener) target).activity;
                // set the values
                lv.firstPage = true;
                lv.loadData();
            }
            break;
            case 2: {
                // Cases 2 to 5 repeat one step for each of the four screens: each loads that
                // screen's stored item (first to fourth) into its own slot, and each is skipped
                // once the activity is finishing.
                MultipleScreenActivity activity = ((MultiScreenPlayerListener) target).activity;
                if (!activity.isFinishing()) {
                    activity.loadFirstScreen(activity.firstScreenItem);
                }
            }
            break;
            case 3: {
                MultipleScreenActivity activity = ((MultiScreenPlayerListener) target).activity;
                if (!activity.isFinishing()) {
                    activity.loadSecondScreen(activity.secondScreenItem);
                }
            }
            break;
            case 4: {
                MultipleScreenActivity activity = ((MultiScreenPlayerListener) target).activity;
                if (!activity.isFinishing()) {
                    activity.loadThirdScreen(activity.thirdScreenItem);
                }
            }
            break;
            case 5: {
                MultipleScreenActivity activity = ((MultiScreenPlayerListener) target).activity;
                if (!activity.isFinishing()) {
                    activity.loadFourthScreen(activity.fourthScreenItem);
                }
            }
            break;
            case 6: {
                NetworkSpeedActivity act = (NetworkSpeedActivity) target;
                if (!act.isFinishing()) {
                    // With no connection only an error toast is made, and the three layouts keep
                    // their current visibility.
                    if (NetworkUtils.isConnected(act)) {
                        // The layouts are switched before the request is started, so the progress
                        // and result views are already visible when it begins.
                        act.startLayout.setVisibility(View.GONE);
                        act.progressLayout.setVisibility(View.VISIBLE);
                        act.resultLayout.setVisibility(View.VISIBLE);
                        SpeedTestRequest req = new SpeedTestRequest();
                        req.context = act;
                        // Results come back through a MultiCallback built with this activity and
                        // 0.
                        req.listener = new MultiCallback(act, 0);
                        req.url = "https://files.example/uploads/1Mo.dat";
                        req.type = 1;
                        // Every request field is set before start(), which is the last step of the
                        // branch.
                        req.start();
                    } else {
                        Toasty.makeText(act, act.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                    }
                }
            }
            break;
            case 7: {
                PlaylistActivity act = (PlaylistActivity) target;
                if (!act.isFinishing()) {
                    ActivityHelper.launch(act);
                }
            }
            break;
            case 8: {
                RadioActivity activity = (RadioActivity) target;
                // Unlike the launch cases, this branch makes no isFinishing check before executing
                // a new CookieTask.
                new CookieTask(activity).execute();
            }
            break;
            case 9: {
                // Same as case 1, but for SeriesActivity, and the flag set before loadData is
                // pending rather than firstPage.
                SeriesActivity lv = (SeriesActivity) ((LoadMoreListener) target).activity;
                // set the values
                lv.pending = true;
                lv.loadData();
            }
            break;
            // Cases 10 to 13 and 15 to 17 end a settings save in the same way: the save label
            // shows again, its progress bar is hidden and a long "Save Data" toast is made. In
            // these cases target is the settings activity itself.
            case 10:
                ((SettingAutomationActivity)target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingAutomationActivity)target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingAutomationActivity)target), "Save Data", Toast.LENGTH_LONG);
                break;
            case 11:
                ((SettingFormatActivity)target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingFormatActivity)target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingFormatActivity)target), "Save Data", Toast.LENGTH_LONG);
                break;
            case 12:
                ((SettingGeneralActivity)target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingGeneralActivity)target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingGeneralActivity)target), "Save Data", Toast.LENGTH_LONG);
                break;
            case 13:
                ((SettingMultiScreenActivity)target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingMultiScreenActivity)target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingMultiScreenActivity)target), "Save Data", Toast.LENGTH_LONG);
                break;
            case 14: {
                // Here target is a MultiCallback, and the SettingMultiScreenActivity comes from
                // its target field. This branch restores the select button rather than the save
                // button, and then calls updateScreenImage.
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) ((MultiCallback) target).target;
                activity.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_select).setVisibility(View.GONE);
                Toasty.makeText(activity, "Changed screen", Toast.LENGTH_LONG);
                activity.updateScreenImage();
            }
            break;
            case 15:
                ((SettingPlayerActivity)target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingPlayerActivity)target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingPlayerActivity)target), "Save Data", Toast.LENGTH_LONG);
                break;
            case 16:
                ((SettingTimeFormatActivity)target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingTimeFormatActivity)target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingTimeFormatActivity)target), "Save Data", Toast.LENGTH_LONG);
                break;
            case 17:
                ((SettingUIActivity)target).findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                ((SettingUIActivity)target).findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(((SettingUIActivity)target), "Save Data", Toast.LENGTH_LONG);
                break;
            case 18: {
                SingleStreamActivity act = (SingleStreamActivity) target;
                if (!act.isFinishing()) {
                    ActivityHelper.launch(act);
                }
            }
            break;
            case 19:
                // The event 1028 with a ListenerAdapter(2) is sent, stamped by createEventTime,
                // and only after that are the host's listeners released.
                BottomSheetHost sheet = (BottomSheetHost)target;
                sheet.sendEvent(sheet.createEventTime(), 1028, new ListenerAdapter( 2));
                sheet.listeners.release();
                break;
            case 20: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
                // The check reads the value held by worker.x. When that value is a CancelledMarker
                // the whole branch is skipped, so no delegate is created and no database lookup
                // takes place.
                if (worker.x.value instanceof CancelledMarker) {
                    // nothing to do once cancelled
                } else {
                    // The delegate's class name is read from the worker's input data under this
                    // key.
                    String delegateClassName = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    Logger logger = Logger.d();
                    // A null or empty class name completes x with a Failure at once, and no delegate is
                    // created.
                    if (TextUtils.isEmpty(delegateClassName)) {
                        String tag = WorkerTags.TAG;
                        logger.b(tag, "No worker to delegate to.");
                        ResultFuture future = worker.x;
                        future.set(new ListenableWorker.Result.Failure());
                    } else {
                        // The factory is given the application context, the class name and
                        // worker.u. The result is stored in worker.y, and every later step reads
                        // the delegate from there.
                        worker.y = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), delegateClassName, worker.u);
                        // The factory can return null. That gives the same Failure outcome as a
                        // missing class name.
                        if (worker.y == null) {
                            logger.a(WorkerTags.TAG, "No worker to delegate to.");
                            ResultFuture future = worker.x;
                            future.set(new ListenableWorker.Result.Failure());
                        } else {
                            // This worker's stored spec is looked up in the WorkManager database
                            // by its id string.
                            WorkManagerInstance workManager = WorkManagerInstance.getInstance(worker.getApplicationContext());
                            WorkSpecAccess workSpecDao = workManager.database.workSpecAccess();
                            String uuid = worker.getId().toString();
                            WorkSpecEntry workSpec = workSpecDao.findById(uuid);
                            // With no stored spec for this worker id there is nothing to check, so
                            // x completes with a Failure.
                            if (workSpec == null) {
                                ResultFuture future = worker.x;
                                future.set(new ListenableWorker.Result.Failure());
                            } else {
                                ConstraintTrackers trackers = workManager.trackers;
                                // The tracker is built over the shared trackers with this worker,
                                // and is given a list that holds only this spec, so
                                // allConstraintsMet is asked about this one id alone.
                                ConstraintsTracker constraintsTracker = new ConstraintsTracker(trackers, worker);
                                constraintsTracker.setWorkSpecs(java.util.Collections.singletonList(workSpec));
                                String uuid2 = worker.getId().toString();
                                // The delegate is started only when every tracked constraint is
                                // met; otherwise x gets a Retry and a retry is logged.
                                if (constraintsTracker.allConstraintsMet(uuid2)) {
                                    logger.a(WorkerTags.TAG, "Constraints met for delegate ".concat(delegateClassName));
                                    try {
                                        ListenableWorker delegatedWorker = worker.y;
                                        // startWork is called on the delegate. The future it
                                        // returns gets a DispatchRunnable (type 14, holding the
                                        // worker and that future) as a listener, run on the
                                        // worker's background executor.
                                        ListenableResult startWorkFuture = delegatedWorker.startWork();
                                        DispatchRunnable listener = new DispatchRunnable(14, worker, startWorkFuture);
                                        Executor backgroundExecutor = worker.getBackgroundExecutor();
                                        startWorkFuture.addListener(listener, backgroundExecutor);
                                    } catch (Throwable e) {
                                        String tag = WorkerTags.TAG;
                                        String message = "Delegated worker " + delegateClassName + " threw exception in startWork.";
                                        // The exception and its stack trace are passed to Log.d
                                        // only when logger.a is 3 or less.
                                        if (logger.a <= 3) {
                                            Log.d(tag, message, e);
                                        }
                                        // w is read under the lock on v. If w is true, constraints
                                        // became unmet, so the worker asks for a retry (Retry)
                                        // instead of finishing with a Failure.
                                        synchronized (worker.v) {
                                            if (worker.w) {
                                                logger.a(tag, "Constraints were unmet, Retrying.");
                                                ResultFuture future = worker.x;
                                                future.set(new ListenableWorker.Result.Retry());
                                            } else {
                                                ResultFuture future = worker.x;
                                                future.set(new ListenableWorker.Result.Failure());
                                            }
                                        }
                                    }
                                } else {
                                    // On this path the delegate stays in worker.y, but its
                                    // startWork is never called.
                                    logger.a(WorkerTags.TAG, "Constraints not met for delegate " + delegateClassName + ". Requesting retry.");
                                    ResultFuture future = worker.x;
                                    future.set(new ListenableWorker.Result.Retry());
                                }
                            }
                        }
                    }
                }
            }
            break;
            case 21: {
                BlackPantherActivity act = (BlackPantherActivity) target;
                if (!act.isFinishing()) {
                    ActivityHelper.launch(act);
                }
            }
            break;
            case 22: {
                GlossyActivity act = (GlossyActivity) target;
                if (!act.isFinishing()) {
                    ActivityHelper.launch(act);
                }
            }
            break;
            case 23: {
                HalloweenActivity act = (HalloweenActivity) target;
                if (!act.isFinishing()) {
                    ActivityHelper.launch(act);
                }
            }
            break;
            case 24: {
                OneUIActivity act = (OneUIActivity) target;
                if (!act.isFinishing()) {
                    ActivityHelper.launch(act);
                }
            }
            break;
            case 25: {
                RamadanActivity act = (RamadanActivity) target;
                if (!act.isFinishing()) {
                    ActivityHelper.launch(act);
                }
            }
            break;
            case 26: {
                SportsActivity act = (SportsActivity) target;
                if (!act.isFinishing()) {
                    ActivityHelper.launch(act);
                }
            }
            break;
            case 27: {
                VUIActivity act = (VUIActivity) target;
                if (!act.isFinishing()) {
                    ActivityHelper.launch(act);
                }
            }
            break;
            case 28: {
                PlaybackMonitor playbackMonitor = (PlaybackMonitor) target;
                // Nothing happens until pendingSilenceTime is 300000 or more. For example, 300000
                // sets a flag and resets the count to 0, while 299999 leaves both the flag and the
                // count unchanged.
                if (playbackMonitor.pendingSilenceTime >= 300000) {
                    MultiCallback callback = playbackMonitor.callback;
                    // The flag goes to the callback's target: mode 9 expects a SilenceReporter and
                    // every other mode a PlayerState, so a target that does not match its mode
                    // makes the cast throw.
                    switch (callback.mode) {
                        default:
                            ((PlayerState)callback.target).pendingSkippedSilence = true;
                            break;
                        case 9:
                            ((SilenceReporter)callback.target).hasPendingReportedSkippedSilence = true;
                            break;
                    }
                    // After this reset the threshold test fails again until the count is raised
                    // back to 300000 or more.
                    playbackMonitor.pendingSilenceTime = 0;
                }
                return;
            }
            default:
                // Any other type treats target as a ToggleHolder, and this branch can only switch
                // active off, never on. True with blocked true becomes false, true with blocked
                // false stays true, and false stays false whatever blocked holds.
                ToggleHolder toggleHolder = (ToggleHolder) target;
                boolean wasActive = toggleHolder.active;
                toggleHolder.active = wasActive && !toggleHolder.blocked;
                break;
        }
    }
}
