/*
 * Builds the description of the map's tile source. setBaseUrl must be called before
 * createDefaultTileInfo, because the URL template is built from the static baseUrl at creation
 * time. DefaultTileInfo stores the parameters, fills its template into a per-tile URL with
 * MessageFormat, and compares by name only.
 */
package com.skt.map;

import java.text.MessageFormat;

public class TileSource {
	private static String baseUrl;
	public static void setBaseUrl(String base_url) {
		// For example, a base of B gives B/tms/, and the default template becomes
		// B/tms/1.0.0/hd_tile/{0}/{1}/{2}.png.
		baseUrl = base_url + "/tms/";
	}

	public static DefaultTileInfo createDefaultTileInfo() {
		// Arguments by position: maxZoom 19, minZoom 3, tile size 512, buffer size 8, timeout
		// 18000 ms. The shorter constructor adds yDir 0 (Y direction 1) and caching on.
		DefaultTileInfo defaultInfo = new DefaultTileInfo(
				"Tmap", 
				baseUrl + "1.0.0/hd_tile/{0}/{1}/{2}.png", 
				".png",
				19, 3, 512, 8, 18000);
		return defaultInfo;
	}

	public static class DefaultTileInfo implements TileInfo {

		private int maxZoom = 0;
		private int minZoom = 0;
		protected int yDirection = 0;
		protected int tileSize = 0;
		private String name = "";
		protected String urlTemplate = "";
		private boolean useCache = false;
		private int bufferSize = 0;
		private int timeoutMs = 0;
		protected MapConfig cache = null;
		protected String extension = "";


		public DefaultTileInfo(String tile_name,
				String tile_url, String ext, int maxZoom,
				int mnZoom, int size, int nBufferSize, int maxTimeoutMs, int yDir, boolean useCache) {
			this.maxZoom = maxZoom;
			this.tileSize = size;
			this.minZoom = mnZoom;
			// yDir 0 maps to 1, and any other value maps to -1.
			this.yDirection = (yDir == 0 ? 1 : -1);
			this.urlTemplate = tile_url;
			this.useCache = useCache;
			this.extension = ext;
			timeoutMs = maxTimeoutMs;
			cache = new MapConfig();
			name = tile_name;
			
			bufferSize = nBufferSize;
		}

		public DefaultTileInfo(String tile_name, String tile_url, String ext, int maxZoom,
				int mnZoom, int size, int nBufferSize, int maxTimeOutMs) {
			this(tile_name, tile_url, ext, maxZoom, mnZoom, size, nBufferSize, maxTimeOutMs, 0, true);
		}

		@Override
		public int getMaxZoom() {
			return maxZoom;
		}

		@Override
		public int getMinZoom() {
			return minZoom;
		}

		@Override
		public void setMinZoom(int zoom) {
			minZoom = zoom;
		}

		@Override
		public int getTileSize() {
			return tileSize;
		}

		@Override
		public String getExtension()
		{
			return extension;
		}

		@Override
		public MapConfig getCache() {
			return cache;
		}


		@Override
		public int getYDirection() {
			return yDirection;
		}

		@Override
		public String getTileUrl(int x, int y, int z) {
			// A null template yields a null URL.
			if (urlTemplate == null)
				return null;
			else 
				return MessageFormat.format(urlTemplate, "" + z, "" + x, "" + y);
		}
		
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// The hash depends only on name, which matches equals.
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			// Two infos with the same name are equal even when their URLs or zoom ranges differ.
			DefaultTileInfo other = (DefaultTileInfo) obj;
			if (name == null) {
				if (other.name != null)
					return false;
			} else if (!name.equals(other.name))
				return false;
			return true;
		}
	}
}
