package com.caldebex.fotor.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.message.type.MsgGroupType;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.PersonalMsgEntranceActivityBinding;
import com.caldebex.photoeffectstudio.databinding.PersonalMsgGroupTypeItemBinding;

/**
 * The user's message groups (community, fans, likes, income…); a group opens its messages.
 */
public class PersonalMsgEntranceActivity extends BaseActivity {
    /** The load reason PersonalMsgActivity starts with: the cached page first. */
    private static final int LOAD_CACHED_FIRST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PersonalMsgEntranceActivityBinding binding = PersonalMsgEntranceActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle(getText(R.string.message_center_title));
        binding.msgEntranceRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.msgEntranceRecycler.setAdapter(new GroupAdapter());
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupHolder> {
        private final MsgGroupType[] groups = MsgGroupType.values();

        @NonNull
        @Override
        public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GroupHolder(PersonalMsgGroupTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
            final MsgGroupType group = groups[position];
            holder.binding.groupItemIcon.setImageResource(group.getIconResId());
            holder.binding.groupItemTitle.setText(group.getTextResId());
            holder.binding.personalMsgNewIndicator.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalMsgActivity.start(PersonalMsgEntranceActivity.this, LOAD_CACHED_FIRST, group);
                }
            });
        }

        @Override
        public int getItemCount() {
            return groups.length;
        }
    }

    private static class GroupHolder extends RecyclerView.ViewHolder {
        final PersonalMsgGroupTypeItemBinding binding;

        GroupHolder(PersonalMsgGroupTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
