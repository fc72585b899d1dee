/*
 * Describes a tile source: zoom range, tile size, Y direction, URL per tile, cache configuration
 * and file extension.
 */
package com.skt.map;

public interface TileInfo {

	int getTileSize();
	int getMinZoom();
	int getMaxZoom();
	void setMinZoom(int minZoom);
	int getYDirection();
	String getTileUrl(int x, int y, int z);
	MapConfig getCache();
	String getExtension();
}
