/*
 * Lists the markets on the main screen, one row per position, each with a name, result, open and
 * close times, a chart button and a play control. Six parallel string lists supply the rows. The
 * bet and running flags decide whether a row is running, which sets its label, icon, play handler
 * and a countdown to today's close time, or closed, which stops the countdown. A HOLIDAY open time
 * then overrides the label, and taps on the chart and market time carry the row's position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.teldaren.androidmatkaa.MainActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import teldaren.online.play.R;

public final class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

    /**
     * The main activity; binding reads color resources through it.
     */
    public final Context context;
    public ArrayList<String> gameNameList = new ArrayList<>();
    public ArrayList<String> resultList = new ArrayList<>();
    public ArrayList<String> runningList = new ArrayList<>();

    public ArrayList<String> openList = new ArrayList<>();
    public ArrayList<String> closeList = new ArrayList<>();
    public ArrayList<String> betList = new ArrayList<>();

    /**
     * The lists are kept as given, unchecked and uncopied, so each must hold Strings and have at
     * least resultList.size() entries, because every one is read at each bound position.
     */
    public ResultAdapter(MainActivity mainActivity, ArrayList gameName,ArrayList resultList,ArrayList runningList, ArrayList openList,ArrayList closeList,ArrayList betList) {
        this.context = mainActivity;
        this.gameNameList = gameName;
        this.resultList = resultList;
        this.runningList = runningList;
        this.openList = openList;
        this.closeList = closeList;
        this.betList = betList;

    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_layout, parent, false);
        ResultViewHolder viewHolder = new ResultViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int i) {

        final CountdownView mTvTimer1 = holder.timer;

        holder.gameName.setText(gameNameList.get(i));

        holder.gameResult.setText(resultList.get(i));
        holder.openTime.setText(openList.get(i));
        holder.closeTime.setText(closeList.get(i));
        // Each bind creates a new listener holding this row's position, which replaces any
        // listener left on a recycled row.
        holder.chartBtn.setOnClickListener(new ChartClickListener(this, i));
        // Either flag equal to "1" marks the market running. runningList is read only when the bet
        // flag is not "1", and a null betList entry throws.
        if (betList.get(i).equals("1") || runningList.get(i).equals("1")) {
            holder.gameBtn.setText("Running for today");
            holder.gameBtn.setTextColor(context.getResources().getColor(R.color.md_black_1000));
            holder.gameBtn.setTextColor(context.getResources().getColor(R.color.md_green_800));
            holder.gameIcon.setVisibility(View.VISIBLE);
            holder.gameIcon2.setVisibility(View.GONE);
            holder.gameControl.setOnClickListener(new PlayClickListener(this, i));
            // The close time is appended to today's date, so the countdown targets today's close.
            // For example, a close time of 09:30 PM read at 08:00 PM parses to a moment 5,400,000
            // ms (ninety minutes) ahead.
            java.util.Date currentDate = Calendar.getInstance().getTime();
            SimpleDateFormat newDateFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            String dateTime = newDateFormat1.format(currentDate) + " " + closeList.get(i);
            System.out.println(gameNameList.get(i));

            System.out.println(dateTime);

            // The close time must be in 12-hour "hh:mm aa" form with English AM/PM, whatever the
            // device's language. Any other form throws ParseException, which is only logged, so
            // the timer is not restarted for this row.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.ENGLISH);
            try {
                Date dateObj = dateFormat.parse(dateTime);
                // A close time already past today gives a negative remaining time.
                long result = dateObj.getTime() - System.currentTimeMillis();
                mTvTimer1.start(result);
                mTvTimer1.setOnCountdownIntervalListener(1, new CountdownFinishListener());

            } catch (ParseException ex) {
                ex.printStackTrace();
            }

        }else {
            holder.gameBtn.setText("Betting is Closed");
            holder.gameIcon.setVisibility(View.GONE);
            holder.gameIcon2.setVisibility(View.VISIBLE);
            holder.gameBtn.setText("Closed for today");
            holder.gameBtn.setTextColor(context.getResources().getColor(R.color.md_white_1000));
            holder.gameBtn.setTextColor(context.getResources().getColor(R.color.md_red_600));
            holder.gameControl.setOnClickListener(new MarketCloseClickListener(this, i));
            // A recycled row may still run a running market's countdown: it stops at zero here.
            mTvTimer1.stop();
            mTvTimer1.allShowZero();
        }

        // Checked after both branches, so a HOLIDAY open time replaces the label chosen above,
        // while that branch's icon, play handler and timer state stay as they were set.
        if (openList.get(i).equals("HOLIDAY")){
            holder.gameBtn.setText("Closed due Holiday");
            holder.gameBtn.setTextColor(context.getResources().getColor(R.color.md_red_600));
        }
        holder.gameTime.setOnClickListener(new MarketStatusClickListener(this, i));


    }


    @Override
    public int getItemCount() {
        // resultList sets the row count; the other five lists are read at the same positions.
        return resultList.size();
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView gameName, gameResult, openTime, closeTime, gameBtn;
        public final LinearLayout gameControl,chartBtn;
        public final ImageView gameIcon2,gameTime,gameIcon;
        public final CountdownView timer;

        public ResultViewHolder(View view) {
            super(view);
            gameName = view.findViewById(R.id.name);
            gameIcon = view.findViewById(R.id.play_image);
            gameIcon2 = view.findViewById(R.id.play_image2);
            gameResult = view.findViewById(R.id.result);
            openTime = view.findViewById(R.id.open_time);
            closeTime = view.findViewById(R.id.close_time);
            gameControl = view.findViewById(R.id.play_game);
            gameTime = view.findViewById(R.id.game_time);
            LinearLayout layout = view.findViewById(R.id.layout);
            gameBtn = view.findViewById(R.id.status);
            timer = view.findViewById(R.id.timer);
            chartBtn = view.findViewById(R.id.chart);
        }
    }


}
