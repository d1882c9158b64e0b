/*
 * Backs a list of selectable labels and keeps a second list, mylaberList, of the labels picked so
 * far. After each tap it hands that list to the hosting LaberActivity. Both lists must be set
 * through their setters before the list is shown, because getCount and the click handler read them
 * directly. An editType of 1 marks a label as picked and draws check_a; 0 draws check_b. A tap
 * toggles the flag, adds or removes the entity, and refuses a new pick once five type-1 entries
 * exist. It then refreshes the rows.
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

@SuppressWarnings(value = {"unchecked", "unused"})
public class HangyeLaberAdapter extends BaseAdapter {
    private Context context;
    private List<LabelEntity> laberList;
    private List<LabelEntity> mylaberList;

    private LayoutInflater layoutInflater;
    // Filled only in the click handler by casting the context, so the adapter's context must be a
    // LaberActivity.
    private LaberActivity laberActivity;
    private ViewHolder viewHolder;


    public HangyeLaberAdapter(Context context) {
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
        // A new row is inflated on each call and convertView is ignored, so the holder is rebuilt
        // for every row.
        convertView = layoutInflater.inflate(R.layout.laber_item, null);
        viewHolder = new ViewHolder();
        viewHolder.tv_laber = (TextView) convertView.findViewById(R.id.tv_label);

        viewHolder.iv_laber = (ImageView) convertView.findViewById(R.id.iv_laber);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deselect path: removal needs both type 1 and an equal label_id, so entries of
                // other types with the same id stay in mylaberList.
                if (laberList.get(position).getEditType() == 1) {
                    laberList.get(position).setEditType(0);
                    viewHolder.iv_laber.setBackground(context.getResources().getDrawable(R.drawable.check_b));
                    //从集合中删除
                    for (int i = 0; i < mylaberList.size(); i++) {

                        if (mylaberList.get(i).getType() == 1 && laberList.get(position).getLabel_id() == (mylaberList.get(i).getLabel_id())) {
                            mylaberList.remove(i);
                        }
                    }
                } else {
                    // isMax counts only type-1 entries, so picks of other types held in the same
                    // list don't use up this cap.
                    if (isMax()) {
                        ToastManager.showShortToast("您已选择了五条行业标签");
                    } else {
                        laberList.get(position).setEditType(1);
                        viewHolder.iv_laber.setBackground(context.getResources().getDrawable(R.drawable.check_a));
                        mylaberList.add(laberList.get(position));
                    }
                }
                // The list is pushed back to the activity on every tap, even a refused pick, so
                // the activity holds the current selection.
                laberActivity = (LaberActivity) context;
                laberActivity.setMyLableList(mylaberList);
                // Redrawing rebinds each row's icon from its editType, which is what shows the
                // toggled state across all rows.
                notifyDataSetChanged();
            }
        });
        viewHolder.tv_laber.setText(laberList.get(position).getTitle());
        if (laberList.get(position).getEditType() == 1) {
            viewHolder.iv_laber.setBackground(context.getResources().getDrawable(R.drawable.check_a));
        } else {
            viewHolder.iv_laber.setBackground(context.getResources().getDrawable(R.drawable.check_b));
        }
        return convertView;
    }
    //判断是否超过5个

    @SuppressWarnings(value = "all")
    private boolean isMax() {
        // Example: four type-1 and three type-2 entries give laberNumber 4, so a pick is allowed;
        // a fifth type-1 entry makes it 5 and returns true.
        int laberNumber = 0;
        for (int i = 0; i < mylaberList.size(); i++) {
            if (mylaberList.get(i).getType() == 1) {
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
