[
  {"id": 501, "title": "اوقات شرعی", "desc": "اوقات شرعی ماه رمضان را در برنامه ببینید.", "imageUrl": "http://apps.example/taghvim.png", "url": "http://apps.example/ramadan", "buttonText": "مشاهده"},
  {"id": 502, "title": "نسخه تازه", "desc": "نسخه تازه برنامه منتشر شد.", "imageUrl": "", "url": "http://apps.example/taghvim", "buttonText": "دریافت"}
]
