/*
 * Inflates a department list screen and, already in the constructor, asks DepartmentApi for
 * departments, giving this view to a DepartmentListListener. The inner ListViewAdapter reads the
 * outer list field and puts each DepartmentDetail's display name in a row. Each row gets a
 * DepartmentItemClickListener built from the adapter and that row's item. ItemClickLisenter is the
 * callback shape that receives a department id.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.DepartmentApi;
import com.soldenia.patient.domain.DepartmentDetail;

import java.util.List;

public class DepartmentView {
    Context mContext;
    ListView listView;
    public ItemClickLisenter OnItemClickLisenter;
    List<DepartmentDetail> list;
    DepartmentApi api;

    private View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public DepartmentView(Context context) {

        this.mContext = context;
        view = LayoutInflater.from(context)
                .inflate(R.layout.departmentview, null);
        listView = (ListView) view.findViewById(R.id.lvDepart_lv);
        api = new DepartmentApi(context);

        api.getDepartments(new DepartmentListListener(this));

    }

    public class ListViewAdapter extends BaseAdapter {
        final DepartmentView departmentView = DepartmentView.this;

        private LayoutInflater mInflater;
        TextView txtNameTextView;

        public ListViewAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * The adapter never fills list itself; it must be non-null before the ListView asks for
         * the count, or size() throws.
         */
        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated once and keeps a ViewHolder in its tag, so a recycled row skips
            // findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                mInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.departmentitem, null);
                holder.txtDepartmentName = (TextView) convertView
                        .findViewById(R.id.txtDepartment_Name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DepartmentDetail dto = list.get(position);
            holder.txtDepartmentName.setText(dto.getDisplayName());

            // A new listener is set on every bind because a recycled row now shows a different
            // department; the old listener would still point at the earlier item.
            convertView.setOnClickListener(new DepartmentItemClickListener(this,
                    dto));
            return convertView;
        }

        class ViewHolder {
            private TextView txtDepartmentName;
        }
    }

    public interface ItemClickLisenter {
        public void onClick(int departmentId);
    };

}
