/*
 * Background loop that runs every 100 ms while the map view's interactive flag is set. When the
 * view's stored mode differs from getZoomLevel, it copies the new level and posts message 2 to the
 * handler, if one is set. While pending is set, it counts ticks and calls fireTap once the count
 * equals the view's zoomLevel, then resets.
 */
package com.tordalia.app.map;

import android.os.Message;

class ZoomWatcher extends Thread {
    public int tickCount=0;
    public boolean pending=false;
    final MyMapView mapView;
    ZoomWatcher(MyMapView mapView) {
        this.mapView=mapView;
    }
    @Override
    public void run(){
        while(mapView.interactive){
            if(mapView.mode!=mapView.getZoomLevel()){
            	mapView.mode=mapView.getZoomLevel();
                Message msg = new Message();
                msg.what=2;
                if(mapView.handler!=null){
                	mapView.handler.sendMessage(msg);
                }
            }
            try {
                Thread.sleep(100);
                if(pending){//计数达到后触发
                  tickCount++;
                  // For example, a zoomLevel of 3 fires after about three sleeps, roughly 300 ms
                  // after pending is set.
                  if(tickCount==mapView.zoomLevel){
                     mapView.fireTap();
                     pending=false;
                     tickCount=0;
                  }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
