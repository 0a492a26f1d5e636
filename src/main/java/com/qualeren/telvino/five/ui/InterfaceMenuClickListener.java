/*
 * One listener per entry, with the entry picked by kind. The first three entries only start a
 * screen. The fourth builds a bottom sheet whose rows pass the dialog and manager on to
 * ImportOptionClickListener.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.qualeren.telvino.five.R;

import app.dialog.BottomDialog;

/**
 * The four entries of the interface manager: kind 0 the sync interfaces, 1 the share interfaces
 * (both InterfaceSyncActivity, action "SYNC" / "SHARE"), 2 the speech interfaces, 3 the import
 * sheet (from a file or from the network, see ImportOptionClickListener).
 */
public final class InterfaceMenuClickListener implements View.OnClickListener {
    public final AppInterfaceManager manager;
    public final int kind;

    public InterfaceMenuClickListener(AppInterfaceManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 3 and any value not listed fall through to the import sheet.
        switch (kind) {
            case 0:
                // The sync and share entries open the same screen and differ only in the intent
                // action.
                manager.startActivity(new Intent(manager, InterfaceSyncActivity.class).setAction("SYNC"));
                return;
            case 1:
                manager.startActivity(new Intent(manager, InterfaceSyncActivity.class).setAction("SHARE"));
                return;
            case 2:
                manager.startActivity(new Intent(manager, InterfaceTtsActivity.class));
                return;
            default: {
                // A new sheet is built on every click; nothing is kept between clicks.
                BottomDialog dialog = new BottomDialog(manager);
                View sheet = LayoutInflater.from(manager).inflate(R.layout.layout_menu_interface_create, null, false);
                // New scripts are made from the toolbar menu, so the sheet only imports.
                sheet.findViewById(R.id.createNewSource).setVisibility(View.GONE);
                // The row listener receives the dialog so it can close the sheet itself.
                sheet.findViewById(R.id.import_file).setOnClickListener(new ImportOptionClickListener(dialog, manager, 0));
                sheet.findViewById(R.id.import_http).setOnClickListener(new ImportOptionClickListener(dialog, manager, 1));
                dialog.width = -1;
                dialog.contentView = sheet;
                dialog.show();
            }
        }
    }
}
