package app.telecom; public enum Carrier { SKT, KT, LG, Hello, UMobi, MMobile, Telink, SKB, Skylife, ETC }
