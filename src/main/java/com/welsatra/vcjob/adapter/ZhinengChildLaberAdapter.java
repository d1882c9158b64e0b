/*
 * Backs a list of selectable labels whose picks live in a shared list, mylaberList; this adapter
 * counts and removes only its type-2 entries. Both lists come in through setters and must be set
 * before the list is shown. An editType of 1 marks a label as picked and draws check_a; 0 draws
 * check_b. Each tap toggles the flag and adds or removes the entity, refusing a sixth type-2 pick
 * with a toast. It then hands the list to LaberActivity.instance and refreshes the rows.
 */
package com.welsatra.vcjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.activity.LaberActivity;
import com.welsatra.vcjob.resume.entity.LabelEntity;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.List;

public class ZhinengChildLaberAdapter extends BaseAdapter {
    private Context context;
    private List<LabelEntity> laberList;
    private LayoutInflater layoutInflater;
    private List<LabelEntity> mylaberList;
    private ViewHolder viewHolder;


    public ZhinengChildLaberAdapter(Context context) {
        super();
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<LabelEntity> getMylaberList() {
        return mylaberList;
    }

    public void setMylaberList(List<LabelEntity> mylaberList) {
        this.mylaberList = mylaberList;
    }

    public List<LabelEntity> getLaberList() {
        return laberList;
    }

    public void setLaberList(List<LabelEntity> laberList) {
        this.laberList = laberList;
    }

    @Override
    public int getCount() {
        return laberList.size();
    }

    @Override
    public Object getItem(int position) {
        return laberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressWarnings(value = "all")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused: a new row stores its holder as the tag, and a recycled row reads it
        // back, so both paths leave viewHolder set.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.laber_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_laber = (TextView) convertView.findViewById(R.id.tv_label);
            viewHolder.iv_laber = (ImageView) convertView.findViewById(R.id.iv_laber);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind, replacing the one left by the row's previous
        // position, so the captured position matches the shown label.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (laberList.get(position).getEditType() == 1) {
                    laberList.get(position).setEditType(0);
                    viewHolder.iv_laber.setBackground(context.getResources().getDrawable(R.drawable.check_b));
                    //从集合中删除
                    for (int i = 0; i < mylaberList.size(); i++) {
                        // Only type-2 entries with the tapped label's label_id are removed; type-1
                        // picks sharing the list are left alone.
                        if (mylaberList.get(i).getType() == 2 && laberList.get(position).getLabel_id() == (mylaberList.get(i).getLabel_id())) {
                            mylaberList.remove(i);
                        }
                    }
                } else {
                    if (isMax()) {
                        ToastManager.showShortToast("您已选择了五条职能标签");
                    } else {
                        laberList.get(position).setEditType(1);
                        viewHolder.iv_laber.setBackground(context.getResources().getDrawable(R.drawable.check_a));
                        mylaberList.add(laberList.get(position));
                    }
                }
                // Needs LaberActivity.instance to be set; the list is pushed even when a pick was
                // refused.
                LaberActivity.instance.setMyLableList(mylaberList);
                notifyDataSetChanged();
            }
        });
        viewHolder.tv_laber.setText(laberList.get(position).getTitle());
        // The icon is rebound from editType on every call, so a recycled row never keeps the
        // previous label's state.
        if (laberList.get(position).getEditType() == 1) {
            viewHolder.iv_laber.setBackground(context.getResources().getDrawable(R.drawable.check_a));
        } else {
            viewHolder.iv_laber.setBackground(context.getResources().getDrawable(R.drawable.check_b));
        }
        return convertView;
    }

    //判断是否超过5个
    @SuppressWarnings("all")
    private boolean isMax() {
        // Example: two type-1 and five type-2 entries make laberNumber 5, so true blocks a new
        // pick; four type-2 entries return false.
        int laberNumber = 0;
        for (int i = 0; i < mylaberList.size(); i++) {
            if (mylaberList.get(i).getType() == 2) {
                laberNumber++;
            }
        }
        if (laberNumber >= 5) {
            return true;
        }
        return false;
    }

    public class ViewHolder {
        public TextView tv_laber;
        public ImageView iv_laber;

    }

}
