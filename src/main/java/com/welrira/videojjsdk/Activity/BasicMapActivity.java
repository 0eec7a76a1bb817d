/*
 * Reads a title, an address and two coordinate pairs from the launching intent and places a start
 * marker and an end marker on an AMap map. Each activity lifecycle callback is passed on to the
 * MapView, which needs them to draw, keep its state and free its resources.
 */
package com.welrira.videojjsdk.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.welrira.videojjsdk.R;

/**
 * 场馆地图：标出我的位置和场馆，显示场馆名和地址
 */
public class BasicMapActivity extends Activity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basicmap);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.title_bar_back_tvName)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.txt_map_address)).setText(intent.getStringExtra("address"));
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = (MapView) findViewById(R.id.map_basic);
        // MapView.onCreate has to receive the saved state and run before getMap is used.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        // A missing coordinate extra defaults to 0, so its marker lands at latitude 0, longitude 0
        // instead of failing.
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(intent.getDoubleExtra("fromLatitude", 0), intent.getDoubleExtra("fromLongitude", 0)))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.start)));
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(intent.getDoubleExtra("toLatitude", 0), intent.getDoubleExtra("toLongitude", 0)))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state, which comes back to mapView.onCreate on recreation.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map after the activity itself is torn down, matching mapView.onCreate.
        mapView.onDestroy();
    }
}
