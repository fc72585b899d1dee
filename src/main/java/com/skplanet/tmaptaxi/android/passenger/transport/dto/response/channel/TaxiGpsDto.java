/*
 * Holds one driver position update read by Jackson from the keys driverid, lon and lat, skipping
 * any other key, with a ChannelDto stored and returned through its own accessors.
 */
package com.skplanet.tmaptaxi.android.passenger.transport.dto.response.channel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TaxiGpsDto
{
	private String mDriverId; //기사Id
	private double mLongitude; //운행경도
	private double mLatitude; //운행위도

	@JsonIgnoreProperties
	private ChannelDto mChannelDto;
	
	public ChannelDto getChannelDto()
	{
		return mChannelDto;
	}

	public void setChannelDto(ChannelDto aChannelDto)
	{
		mChannelDto = aChannelDto;
	}

	/**
	 * The key is all lower case, driverid, and the id is a String here, unlike the long driverId
	 * in TaxiCallStatusDto.DriverDto.
	 */
	@JsonProperty("driverid")
	public String getDriverId()
	{
		return mDriverId;
	}

	@JsonProperty("driverid")
	public void setDriverId(String aDriverId)
	{
		mDriverId = aDriverId;
	}

	@JsonProperty("lon")
	public double getLongitude()
	{
		return mLongitude;
	}

	@JsonProperty("lon")
	public void setLongitude(double aLongitude)
	{
		mLongitude = aLongitude;
	}

	@JsonProperty("lat")
	public double getLatitude()
	{
		return mLatitude;
	}

	@JsonProperty("lat")
	public void setLatitude(double aLatitude)
	{
		mLatitude = aLatitude;
	}
}
