/*
 * Lists rows from BackgroundRowAdapter. A tap starts the activity whose class name sits at the
 * same index of the activity_000_classes array, so the array and the adapter's rows must keep the
 * same length and order. The adapter is released in onDestroy, before the superclass runs.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The start screen: one row for each screen of the app, which opens that screen when tapped.
 */
public class DashboardActivity extends SherlockActivity implements ClassNamesProvider {
	private BackgroundRowAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		adapter = new BackgroundRowAdapter(this);
		ListView listView = (ListView) findViewById(R.id.dashboard_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The class names stand in the order of the rows.
				String className = getClassNamesArray(DashboardActivity.this)[position];
				// setClassName with this context's package, so the named class must be an activity
				// of this app declared in its manifest; otherwise startActivity throws
				// ActivityNotFoundException.
				startActivity(new Intent().setClassName(DashboardActivity.this, className));
			}
		});
	}

	@Override
	public String[] getClassNamesArray(Context context) {
		// Read from the resources again on every tap rather than kept in a field.
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void onDestroy() {
		adapter.release();
		super.onDestroy();
	}
}
