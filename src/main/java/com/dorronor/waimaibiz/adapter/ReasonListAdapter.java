/*
 * Holds a list of cancel reasons for a RecyclerView and tracks at most one selected row by its
 * index. Each bind colours the selected row tab_selected and the others white, and sets a click
 * handler that moves the selection and redraws all rows. Callers read the choice back through
 * getSelectedReason or getSelectedReasonIndex.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of cancel reasons; tapping one selects it (highlighted) in place of the one before. */
public class ReasonListAdapter extends RecyclerView.Adapter<ReasonListAdapter.Holder> {
    private final Context context;
    private final List<String> reasons = new ArrayList<>();
    /**
     * -1 means no reason is chosen yet, and getSelectedReason then returns null.
     */
    private int selectedReasonIndex = -1;

    public ReasonListAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<String> data) {
        // Appends rather than replaces, so passing the same list twice shows each reason twice.
        reasons.addAll(data);
        notifyDataSetChanged();
    }

    public String getSelectedReason() {
        return selectedReasonIndex == -1 ? null : reasons.get(selectedReasonIndex);
    }

    public int getSelectedReasonIndex() {
        return selectedReasonIndex;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(reasons.get(position));
        view.setBackgroundColor(ContextCompat.getColor(context, position == selectedReasonIndex ? R.color.tab_selected : R.color.white));
        view.setOnClickListener(v -> {
            // Reads the holder's position at click time instead of the position it was bound with,
            // which can be stale after rows move.
            selectedReasonIndex = holder.getAdapterPosition();
            // Redrawing every row clears the old highlight and paints the new one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
