/*
 * Runs one Google Fit sync, blocking for up to a minute on each API call. It pushes each stored
 * workout session that ended after the saved mark as a Fit session with a calorie data set. It
 * then reads the last two days of weight points from this app's weight stream and inserts the
 * current weight when it differs by more than 0.2 kg. The outcome is posted as a single code to
 * the service handler: 3 nothing attempted, 1 success, 2 failure, matching GoogleFitHandler's
 * cases. Any exception is caught and reported as code 2.
 */
package workout.homeworkouts.workouttrainer.service;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.tracking.UnitConverter;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.model.WorkoutHistory;
import workout.homeworkouts.workouttrainer.model.WorkoutSession;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CalorieCalculator;

class FitSyncRunnable implements Runnable {
    final GoogleFitService service;

    FitSyncRunnable(GoogleFitService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            boolean ok = true;
            int errorCode = 0;
            // Without a connected client nothing is read or written, and code 2 is posted at once.
            if (service.fitClient != null && service.fitClient.isConnected()) {
                boolean needsSync = false;
                // The mark defaults to 0, so on a first run any session with a positive end time
                // passes the end-time check.
                long lastUpdateTime = Prefs.getLongPref(service, "google_fit_last_update_time", 0l);
                List<WorkoutHistory> histories = WorkoutDao.getWorkouts(service, true);
                for (WorkoutHistory history : histories) {
                    ArrayList<WorkoutSession> workoutSessions = history.getSessions();
                    for (int i = 0; i < workoutSessions.size(); i++) {
                        WorkoutSession session = workoutSessions.get(i);

                        long duration = session.getActiveDuration();
                        // The Fit session ends at start plus active duration, not at session.end,
                        // so time outside the active duration is left out: start 1000 with active
                        // 600000 gives end 601000, whatever session.end is.
                        long endTime = session.start + duration;

                        /**
                         * 大于上次的更新时间并且时长大于0
                         */
                        if (session.end > lastUpdateTime &&
                                (session.end > session.start && endTime > session.start)) {
                            // needsSync is set once an insert is attempted, so a failed insert
                            // still leads to code 2 rather than 3.
                            needsSync = true;

                            Session.Builder sessionBuilder = new Session.Builder();
                            String pkgName = "calisthenics";
                            sessionBuilder.setActivity(pkgName);
                            sessionBuilder.setName("WorkoutHome working");
                            sessionBuilder.setStartTime(session.start, TimeUnit.MILLISECONDS);
                            sessionBuilder.setDescription("WorkoutHome working");
                            // The identifier is built from session.end through formatTime, so each
                            // session's id follows its end time.
                            sessionBuilder.setIdentifier(service.formatTime(session.end));
                            sessionBuilder.setEndTime(endTime, TimeUnit.MILLISECONDS);

                            Session workoutSession = sessionBuilder.build();

                            DataSource.Builder builder = new DataSource.Builder();
                            builder.setAppPackageName(service.getPackageName());
                            builder.setDataType(DataType.TYPE_CALORIES_EXPENDED);
                            builder.setStreamName("WorkoutHome working");
                            // Type 0 is the raw data source type in the Fit API.
                            builder.setType(0);
                            DataSet ds = DataSet.create(builder.build());

                            DataPoint ap = ds.createDataPoint();
                            ap.setTimestamp(session.end, TimeUnit.MILLISECONDS);
                            ap.setTimeInterval(session.start, endTime, TimeUnit.MILLISECONDS);
                            ap.getValue(Field.FIELD_CALORIES).setFloat(
                                    CalorieCalculator.getDailyCalories(service, session.getActiveDuration()));
                            ds.add(ap);

                            SessionInsertRequest.Builder insertRequestBuilder
                                    = new SessionInsertRequest.Builder();
                            insertRequestBuilder.setSession(workoutSession);
                            insertRequestBuilder.addDataSet(ds);
                            SessionInsertRequest insertRequest = insertRequestBuilder.build();

                            Status insertStatus =
                                    Fitness.SessionsApi.insertSession(service.fitClient, insertRequest).await(1, TimeUnit.MINUTES);
                            if (!insertStatus.isSuccess()) {
                                ok = false;
                                errorCode = insertStatus.getStatusCode();
                                break;
                            }
                            // The mark is saved after each insert until one fails, so a later failure
                            // keeps the progress and a failed session is retried next run. Later
                            // sessions in this run must also end after this one or they are
                            // skipped, so session order matters.
                            lastUpdateTime = session.end;
                            if (ok) {
                                Prefs.putLongPref(service, "google_fit_last_update_time", lastUpdateTime);
                            }
                        }

                        // A session with no active duration is logged for analytics. The check
                        // above has already skipped it, because its endTime cannot exceed its
                        // start.
                        if (duration <= 0) {
                            AnalyticsUtils.logEvent(service, "GoogleFit EndTime定位", String.valueOf(duration));
                        }
                    }
                }

                long lastWeightUpdateTime = 0;
                float lastWeight = 0;

                Calendar cal = Calendar.getInstance();
                Date now = new Date();
                cal.setTime(now);
                // The weight read covers the two days before now, and this endTime is also the
                // timestamp of any new weight point below.
                long endTime = cal.getTimeInMillis();
                cal.add(Calendar.DATE, -2);
                long startTime = cal.getTimeInMillis();

                DataReadRequest.Builder readRequestBuilder = new DataReadRequest.Builder();
                readRequestBuilder.read(DataType.TYPE_WEIGHT);
                readRequestBuilder.setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS);
                DataReadRequest readRequest = readRequestBuilder.build();

                com.google.android.gms.fitness.result.DataReadResult dataReadResult =
                        Fitness.HistoryApi.readData(service.fitClient, readRequest).await(1,
                                TimeUnit.MINUTES);

                if (dataReadResult != null && dataReadResult.getStatus().isSuccess()) {
                    if (dataReadResult.getDataSets().size() > 0) {
                        for (DataSet dataSet : dataReadResult.getDataSets()) {
                            for (DataPoint dataPoint : dataSet.getDataPoints()) {
                                // Only points from the stream named "WorkoutHome weight" count,
                                // and the latest by timestamp wins. When none is found, lastWeight
                                // stays 0, so any current weight of 20 kg or more counts as
                                // changed.
                                if (dataPoint.getTimestamp(TimeUnit.MILLISECONDS) > lastWeightUpdateTime) {
                                    if (dataPoint.getDataSource().getStreamName() != null && dataPoint.getDataSource().getStreamName().equals("WorkoutHome weight")) {
                                        lastWeightUpdateTime = dataPoint.getTimestamp(TimeUnit.MILLISECONDS);
                                        lastWeight = dataPoint.getValue(Field.FIELD_WEIGHT).asFloat();
                                    }
                                }
                            }
                        }
                    }
                }

                // write weight data to history if different with last
                float currentWeight = (float)UnitConverter.toKilograms(Prefs.getLastInputWeight(service), 1);
                // A write needs a current weight of at least 20 kg and a change of more than 0.2
                // kg: against a stored 70.0, a current 70.1 writes nothing and 70.3 is written.
                if (currentWeight >= 20 && Float.compare(Math.abs(currentWeight - lastWeight), 0.2f) > 0) {
                    DataSource.Builder builder = new DataSource.Builder();
                    builder.setAppPackageName(service);
                    builder.setDataType(DataType.TYPE_WEIGHT);
                    builder.setStreamName("WorkoutHome weight");
                    builder.setType(0);
                    DataSource dataSource = builder.build();
                    DataSet dataSet = DataSet.create(dataSource);

                    long tsWeight = endTime;
                    // The weight point is an instant, with both start and end at the current time.
                    DataPoint dp = dataSet.createDataPoint().setTimeInterval(tsWeight, tsWeight, TimeUnit.MILLISECONDS);
                    dp.getValue(Field.FIELD_WEIGHT).setFloat(currentWeight);
                    dataSet.add(dp);

                    com.google.android.gms.common.api.Status insertWeightStatus =
                            Fitness.HistoryApi.insertData(service.fitClient, dataSet).await(
                                    1, TimeUnit.MINUTES);

                    // A successful weight insert alone counts as synced, so code 1 can follow even
                    // when no session was sent. A failed weight insert leaves ok untouched and is
                    // not reported.
                    if (insertWeightStatus.isSuccess()) {
                        needsSync = true;
                    }
                }

                // Code 3 is posted only when no session insert was attempted and no weight insert
                // succeeded; otherwise ok chooses between code 1 and code 2.
                if (!needsSync) {
                    service.handler.sendEmptyMessage(3);
                } else {
                    if (ok) {
                        AnalyticsUtils.logEvent(service, "checklist", "GoogleFit同步-成功");
                        service.handler.sendEmptyMessage(1);
                    } else {
                        service.handler.sendEmptyMessage(2);
                        AnalyticsUtils.logEvent(service, "checklist", "GoogleFit同步-失败-status code " + errorCode);
                    }
                }
            } else {
                service.handler.sendEmptyMessage(2);
                AnalyticsUtils.logEvent(service, "checklist", "GoogleFit同步-失败-not connected");
            }
        } catch (Exception aie) {
            // An exception from any await or builder ends the run here with code 2. Marks already
            // saved in Prefs stay as they were.
            aie.printStackTrace();
            AnalyticsUtils.logEvent(service, "checklist", "GoogleFit同步-失败-exception");
            service.handler.sendEmptyMessage(2);
        }

    }
}
