/*
 * Receives the vehicle style reply for VehicleStyleDialog. With result 0, it rebuilds owner.styles
 * with one DisplacementItem per style, holding its id, name, displacement and transmission type.
 * It then removes the loading footer and refreshes the adapter. Otherwise it shows a toast and
 * dismisses the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.widget.Toast;

import com.tordalia.app.bean.VehicleStyleBean;
import com.tordalia.app.bean.VehicleStyleBean.VehicleStyle;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

class StyleLoadHandler extends OFNetHandler {
    final VehicleStyleDialog owner;

    StyleLoadHandler(VehicleStyleDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(OFNetMessage message) {
        Toast.makeText(owner.context, message.errors, Toast.LENGTH_SHORT).show();
        owner.dismiss();
    }

    @Override
    public void onSuccess(OFNetMessage message) {
        if (message.responsebean.result == 0) {
            // Cleared first, so a repeated reply replaces the list rather than adding to it.
            owner.styles.clear();
            VehicleStyleBean bean = (VehicleStyleBean) message.responsebean;
            for (VehicleStyle s : bean.detail.styleList) {
                DisplacementItem p = new DisplacementItem(owner);
                p.id = s.styleId;
                p.name = s.styleName;
                // Unlike ProductLoadHandler, the displacement is passed through appendLetterL
                // before it is stored.
                p.displacement = StringUtils.appendLetterL(s.displacement);
                p.transmissionType = s.transmissionType;
                owner.styles.add(p);
            }
            // The footer stays until a successful reply arrives.
            owner.listView.removeFooterView(owner.footView);
            owner.adapter.notifyDataSetChanged();

        } else {
            Toast.makeText(owner.context, message.responsebean.resultNote, Toast.LENGTH_SHORT)
                    .show();
            owner.dismiss();
        }
    }
}
