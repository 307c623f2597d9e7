package com.cysato.taimengbao;

public final class Manifest {
   /**
    * Permission name string, prefixed with the app package com.cysato.taimengbao.
    */
   public static final class permission {
      /**
       * 推送权限
       */
      public static final String RECEIVE_MSG = "com.cysato.taimengbao.permission.RECEIVE_MSG";
   }


}
