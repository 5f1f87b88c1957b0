package cn.alrebex.it.hdhome.model;

public class WeatherModel {
}
